/*
 * Builds RootViewModel from a SessionStore and a NotificationsApi: get resolves both providers and
 * passes the results to newInstance, while create only wraps the given providers in a new factory.
 */
package com.obvenia.cliente;

import com.obvenia.core.database.SessionStore;
import com.obvenia.core.network.api.NotificationsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RootViewModel_Factory implements Factory<RootViewModel> {
  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<NotificationsApi> notificationsApiProvider;

  public RootViewModel_Factory(Provider<SessionStore> sessionStoreProvider,
      Provider<NotificationsApi> notificationsApiProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.notificationsApiProvider = notificationsApiProvider;
  }

  @Override
  public RootViewModel get() {
    // Each call queries both providers again and constructs a new RootViewModel; Java evaluates
    // the arguments left to right, so the session store is fetched first.
    return newInstance(sessionStoreProvider.get(), notificationsApiProvider.get());
  }

  public static RootViewModel_Factory create(Provider<SessionStore> sessionStoreProvider,
      Provider<NotificationsApi> notificationsApiProvider) {
    return new RootViewModel_Factory(sessionStoreProvider, notificationsApiProvider);
  }

  public static RootViewModel newInstance(SessionStore sessionStore,
      NotificationsApi notificationsApi) {
    return new RootViewModel(sessionStore, notificationsApi);
  }
}
