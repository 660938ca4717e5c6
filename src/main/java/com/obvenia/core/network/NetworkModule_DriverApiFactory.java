/*
 * Supplies a DriverApi for injection. On each call, get takes a Retrofit from the stored provider
 * and hands it to NetworkModule.INSTANCE.driverApi through the static driverApi helper.
 */
package com.obvenia.core.network;

import com.obvenia.core.network.api.DriverApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_DriverApiFactory implements Factory<DriverApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_DriverApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DriverApi get() {
    return driverApi(retrofitProvider.get());
  }

  public static NetworkModule_DriverApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_DriverApiFactory(retrofitProvider);
  }

  /**
   * Callable without a factory instance. If the module method returns null, this throws a
   * NullPointerException instead of returning null.
   */
  public static DriverApi driverApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.driverApi(retrofit));
  }
}
