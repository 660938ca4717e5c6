/*
 * Supplies a PendingEvidenceDao by resolving an ObveniaDatabase from the provider on each get and
 * handing it to DatabaseModule.pendingEvidenceDao.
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
public final class DatabaseModule_PendingEvidenceDaoFactory implements Factory<PendingEvidenceDao> {
  private final Provider<ObveniaDatabase> dbProvider;

  public DatabaseModule_PendingEvidenceDaoFactory(Provider<ObveniaDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PendingEvidenceDao get() {
    return pendingEvidenceDao(dbProvider.get());
  }

  public static DatabaseModule_PendingEvidenceDaoFactory create(
      Provider<ObveniaDatabase> dbProvider) {
    return new DatabaseModule_PendingEvidenceDaoFactory(dbProvider);
  }

  // This static form can be used without a factory instance; a null result from the module makes
  // checkNotNullFromProvides throw instead of being handed to callers.
  public static PendingEvidenceDao pendingEvidenceDao(ObveniaDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.pendingEvidenceDao(db));
  }
}
