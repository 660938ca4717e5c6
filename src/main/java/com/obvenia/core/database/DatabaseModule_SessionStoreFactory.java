/*
 * Supplies a SessionStore built by DatabaseModule.sessionStore from the SessionDao that the
 * provider yields, so it sits one link after the SessionDao factory.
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
public final class DatabaseModule_SessionStoreFactory implements Factory<SessionStore> {
  private final Provider<SessionDao> daoProvider;

  public DatabaseModule_SessionStoreFactory(Provider<SessionDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public SessionStore get() {
    return sessionStore(daoProvider.get());
  }

  public static DatabaseModule_SessionStoreFactory create(Provider<SessionDao> daoProvider) {
    return new DatabaseModule_SessionStoreFactory(daoProvider);
  }

  // checkNotNullFromProvides throws when the module returns null; this factory holds no instance,
  // so each get resolves the dao and calls the module again.
  public static SessionStore sessionStore(SessionDao dao) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.sessionStore(dao));
  }
}
