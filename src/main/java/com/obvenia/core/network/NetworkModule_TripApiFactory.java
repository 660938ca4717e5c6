/*
 * Supplies a TripApi for injection. Each get call pulls a Retrofit from the stored provider and
 * hands it to NetworkModule.INSTANCE.tripApi through tripApi.
 */
package com.obvenia.core.network;

import com.obvenia.core.network.api.TripApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_TripApiFactory implements Factory<TripApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_TripApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TripApi get() {
    return tripApi(retrofitProvider.get());
  }

  public static NetworkModule_TripApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_TripApiFactory(retrofitProvider);
  }

  /**
   * Works without a factory instance. A null TripApi from the module is rejected with a
   * NullPointerException rather than returned.
   */
  public static TripApi tripApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.tripApi(retrofit));
  }
}
