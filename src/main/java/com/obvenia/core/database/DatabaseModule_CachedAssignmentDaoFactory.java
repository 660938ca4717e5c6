/*
 * Supplies a CachedAssignmentDao by taking an ObveniaDatabase from its provider and passing it to
 * DatabaseModule.cachedAssignmentDao.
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
public final class DatabaseModule_CachedAssignmentDaoFactory implements Factory<CachedAssignmentDao> {
  private final Provider<ObveniaDatabase> dbProvider;

  public DatabaseModule_CachedAssignmentDaoFactory(Provider<ObveniaDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CachedAssignmentDao get() {
    return cachedAssignmentDao(dbProvider.get());
  }

  public static DatabaseModule_CachedAssignmentDaoFactory create(
      Provider<ObveniaDatabase> dbProvider) {
    return new DatabaseModule_CachedAssignmentDaoFactory(dbProvider);
  }

  // Used by get and callable directly; checkNotNullFromProvides throws if the module method
  // returns null, and nothing is cached here, so each call asks the module again.
  public static CachedAssignmentDao cachedAssignmentDao(ObveniaDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.cachedAssignmentDao(db));
  }
}
