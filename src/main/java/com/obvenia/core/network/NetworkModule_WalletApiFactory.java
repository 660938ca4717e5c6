/*
 * Supplies a WalletApi for injection. get resolves a Retrofit from the held provider on each call
 * and delegates construction to NetworkModule.INSTANCE.walletApi.
 */
package com.obvenia.core.network;

import com.obvenia.core.network.api.WalletApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_WalletApiFactory implements Factory<WalletApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_WalletApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WalletApi get() {
    return walletApi(retrofitProvider.get());
  }

  public static NetworkModule_WalletApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_WalletApiFactory(retrofitProvider);
  }

  /**
   * Callable directly with a Retrofit. If the module returns null, a NullPointerException is
   * thrown so callers never get a null WalletApi.
   */
  public static WalletApi walletApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.walletApi(retrofit));
  }
}
