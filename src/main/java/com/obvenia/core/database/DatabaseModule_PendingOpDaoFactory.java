/*
 * Supplies a PendingOpDao by asking the database provider for an ObveniaDatabase and passing it to
 * DatabaseModule.pendingOpDao.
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
public final class DatabaseModule_PendingOpDaoFactory implements Factory<PendingOpDao> {
  private final Provider<ObveniaDatabase> dbProvider;

  public DatabaseModule_PendingOpDaoFactory(Provider<ObveniaDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PendingOpDao get() {
    return pendingOpDao(dbProvider.get());
  }

  public static DatabaseModule_PendingOpDaoFactory create(Provider<ObveniaDatabase> dbProvider) {
    return new DatabaseModule_PendingOpDaoFactory(dbProvider);
  }

  // checkNotNullFromProvides turns a null result from the module into an exception; no instance is
  // kept here, so each call delegates to the module again.
  public static PendingOpDao pendingOpDao(ObveniaDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.pendingOpDao(db));
  }
}
