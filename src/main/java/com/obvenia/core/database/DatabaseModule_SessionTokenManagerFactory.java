/*
 * Supplies a SessionTokenManager from a SessionStore through DatabaseModule.sessionTokenManager,
 * which makes it the last link in the chain from the database through SessionDao and SessionStore.
 */
package com.obvenia.core.database;

import com.obvenia.core.common.SessionTokenManager;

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
public final class DatabaseModule_SessionTokenManagerFactory implements Factory<SessionTokenManager> {
  private final Provider<SessionStore> storeProvider;

  public DatabaseModule_SessionTokenManagerFactory(Provider<SessionStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public SessionTokenManager get() {
    return sessionTokenManager(storeProvider.get());
  }

  public static DatabaseModule_SessionTokenManagerFactory create(
      Provider<SessionStore> storeProvider) {
    return new DatabaseModule_SessionTokenManagerFactory(storeProvider);
  }

  // Callable with a store that is already built; checkNotNullFromProvides throws if the module
  // returns null, and nothing is cached, so each call can yield a fresh manager unless a scope
  // around this factory shares it.
  public static SessionTokenManager sessionTokenManager(SessionStore store) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.sessionTokenManager(store));
  }
}
