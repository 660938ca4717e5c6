/*
 * Supplies a SessionDao from the ObveniaDatabase that the provider returns, by calling
 * DatabaseModule.sessionDao each time get runs.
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
public final class DatabaseModule_SessionDaoFactory implements Factory<SessionDao> {
  private final Provider<ObveniaDatabase> dbProvider;

  public DatabaseModule_SessionDaoFactory(Provider<ObveniaDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public SessionDao get() {
    return sessionDao(dbProvider.get());
  }

  public static DatabaseModule_SessionDaoFactory create(Provider<ObveniaDatabase> dbProvider) {
    return new DatabaseModule_SessionDaoFactory(dbProvider);
  }

  // Fails with an exception through checkNotNullFromProvides if the module returns null; whether
  // the result is shared depends on the scope around this factory.
  public static SessionDao sessionDao(ObveniaDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.sessionDao(db));
  }
}
