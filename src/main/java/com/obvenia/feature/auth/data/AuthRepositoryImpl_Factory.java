/*
 * Creates AuthRepositoryImpl for Dagger from an AuthApi provider and a SessionStore provider. get
 * resolves both, the API first, and passes them to newInstance, which calls the constructor
 * directly.
 */
package com.obvenia.feature.auth.data;

import com.obvenia.core.database.SessionStore;
import com.obvenia.core.network.api.AuthApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  private final Provider<AuthApi> authApiProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  public AuthRepositoryImpl_Factory(Provider<AuthApi> authApiProvider,
      Provider<SessionStore> sessionStoreProvider) {
    this.authApiProvider = authApiProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    // A new AuthRepositoryImpl is built on every call. Any sharing of the API or session store
    // comes from the providers, not from this factory.
    return newInstance(authApiProvider.get(), sessionStoreProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(Provider<AuthApi> authApiProvider,
      Provider<SessionStore> sessionStoreProvider) {
    return new AuthRepositoryImpl_Factory(authApiProvider, sessionStoreProvider);
  }

  public static AuthRepositoryImpl newInstance(AuthApi authApi, SessionStore sessionStore) {
    return new AuthRepositoryImpl(authApi, sessionStore);
  }
}
