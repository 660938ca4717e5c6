/*
 * Supplies an OffersApi for injection. get pulls a Retrofit from the stored provider on each call
 * and passes it through offersApi to NetworkModule.INSTANCE.offersApi.
 */
package com.obvenia.core.network;

import com.obvenia.core.network.api.OffersApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_OffersApiFactory implements Factory<OffersApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_OffersApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OffersApi get() {
    return offersApi(retrofitProvider.get());
  }

  /**
   * Equivalent to the constructor. Nothing is resolved from the provider until get is called.
   */
  public static NetworkModule_OffersApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_OffersApiFactory(retrofitProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null, so a null OffersApi is never handed
   * out.
   */
  public static OffersApi offersApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.offersApi(retrofit));
  }
}
