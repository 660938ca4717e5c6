/*
 * Supplies AuthApi to Dagger as a Factory: each get() takes a Retrofit from retrofitProvider and
 * passes it to NetworkModule.INSTANCE.authApi, and checkNotNullFromProvides throws if that returns
 * null. create() wraps a provider, and the static authApi() does the same work without one.
 */
package com.obvenia.core.network;

import com.obvenia.core.network.api.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_AuthApiFactory implements Factory<AuthApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_AuthApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    return authApi(retrofitProvider.get());
  }

  public static NetworkModule_AuthApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_AuthApiFactory(retrofitProvider);
  }

  public static AuthApi authApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.authApi(retrofit));
  }
}
