/*
 * Supplies an OkHttpClient built from a SessionTokenManager and an AuthApi. get resolves the
 * session manager at once but passes the AuthApi provider wrapped in a Lazy. As a result,
 * NetworkModule.INSTANCE.okHttpClient receives a handle instead of a built AuthApi.
 */
package com.obvenia.core.network;

import com.obvenia.core.common.SessionTokenManager;
import com.obvenia.core.network.api.AuthApi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<SessionTokenManager> sessionProvider;

  private final Provider<AuthApi> authApiProvider;

  public NetworkModule_OkHttpClientFactory(Provider<SessionTokenManager> sessionProvider,
      Provider<AuthApi> authApiProvider) {
    this.sessionProvider = sessionProvider;
    this.authApiProvider = authApiProvider;
  }

  @Override
  public OkHttpClient get() {
    // DoubleCheck.lazy postpones creating AuthApi until get is first called on the Lazy, then
    // returns that same instance on later calls. A new Lazy is made on each call to this get.
    return okHttpClient(sessionProvider.get(), DoubleCheck.lazy(authApiProvider));
  }

  public static NetworkModule_OkHttpClientFactory create(
      Provider<SessionTokenManager> sessionProvider, Provider<AuthApi> authApiProvider) {
    return new NetworkModule_OkHttpClientFactory(sessionProvider, authApiProvider);
  }

  public static OkHttpClient okHttpClient(SessionTokenManager session, Lazy<AuthApi> authApi) {
    // A null client from the module raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.okHttpClient(session, authApi));
  }
}
