/*
 * Supplies a KycApi for injection. Each get call asks the stored provider for a Retrofit and
 * passes it to NetworkModule.INSTANCE.kycApi.
 */
package com.obvenia.core.network;

import com.obvenia.core.network.api.KycApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_KycApiFactory implements Factory<KycApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_KycApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public KycApi get() {
    return kycApi(retrofitProvider.get());
  }

  /**
   * Does the same as the constructor. The provider is only stored here and is not called until get
   * runs.
   */
  public static NetworkModule_KycApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_KycApiFactory(retrofitProvider);
  }

  /**
   * A null KycApi from the module raises a NullPointerException here.
   */
  public static KycApi kycApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.kycApi(retrofit));
  }
}
