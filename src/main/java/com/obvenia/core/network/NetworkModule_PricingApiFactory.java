/*
 * Supplies a PricingApi for injection. get asks the held provider for a Retrofit on each call and
 * delegates construction to NetworkModule.INSTANCE.pricingApi.
 */
package com.obvenia.core.network;

import com.obvenia.core.network.api.PricingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_PricingApiFactory implements Factory<PricingApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_PricingApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PricingApi get() {
    return pricingApi(retrofitProvider.get());
  }

  /**
   * Same effect as the constructor. The provider is stored untouched until get runs.
   */
  public static NetworkModule_PricingApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_PricingApiFactory(retrofitProvider);
  }

  /**
   * Turns a null PricingApi from the module into a NullPointerException.
   */
  public static PricingApi pricingApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.pricingApi(retrofit));
  }
}
