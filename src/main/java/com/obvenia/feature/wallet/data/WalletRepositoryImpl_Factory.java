/*
 * Dagger factory for WalletRepositoryImpl: each get asks the held WalletApi provider for an api
 * and hands it to newInstance, which constructs a new repository.
 */
package com.obvenia.feature.wallet.data;

import com.obvenia.core.network.api.WalletApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletRepositoryImpl_Factory implements Factory<WalletRepositoryImpl> {
  private final Provider<WalletApi> apiProvider;

  public WalletRepositoryImpl_Factory(Provider<WalletApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public WalletRepositoryImpl get() {
    // The provider is queried on every call, so whether repositories share one api depends on that
    // provider's own scope.
    return newInstance(apiProvider.get());
  }

  public static WalletRepositoryImpl_Factory create(Provider<WalletApi> apiProvider) {
    return new WalletRepositoryImpl_Factory(apiProvider);
  }

  public static WalletRepositoryImpl newInstance(WalletApi api) {
    return new WalletRepositoryImpl(api);
  }
}
