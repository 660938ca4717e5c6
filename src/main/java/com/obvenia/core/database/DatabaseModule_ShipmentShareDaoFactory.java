/*
 * Supplies a ShipmentShareDao by resolving an ObveniaDatabase from the provider and passing it to
 * DatabaseModule.shipmentShareDao.
 */
package com.obvenia.core.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DatabaseModule_ShipmentShareDaoFactory implements Factory<ShipmentShareDao> {
  private final Provider<ObveniaDatabase> dbProvider;

  public DatabaseModule_ShipmentShareDaoFactory(Provider<ObveniaDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ShipmentShareDao get() {
    return shipmentShareDao(dbProvider.get());
  }

  public static DatabaseModule_ShipmentShareDaoFactory create(Provider<ObveniaDatabase> dbProvider) {
    return new DatabaseModule_ShipmentShareDaoFactory(dbProvider);
  }

  // A null result from the module makes checkNotNullFromProvides throw; this factory keeps no
  // instance, so sharing depends on the scope around it.
  public static ShipmentShareDao shipmentShareDao(ObveniaDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.shipmentShareDao(db));
  }
}
