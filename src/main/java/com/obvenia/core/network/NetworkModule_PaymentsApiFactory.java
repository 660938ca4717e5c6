/*
 * Supplies a PaymentsApi for injection. Each get takes a Retrofit from the stored provider and
 * hands it to NetworkModule.INSTANCE.paymentsApi via the static paymentsApi helper.
 */
package com.obvenia.core.network;

import com.obvenia.core.network.api.PaymentsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_PaymentsApiFactory implements Factory<PaymentsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_PaymentsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentsApi get() {
    return paymentsApi(retrofitProvider.get());
  }

  public static NetworkModule_PaymentsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_PaymentsApiFactory(retrofitProvider);
  }

  /**
   * Callable with any Retrofit, without a factory instance. If the module returns null, this
   * throws a NullPointerException so no null PaymentsApi escapes.
   */
  public static PaymentsApi paymentsApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.paymentsApi(retrofit));
  }
}
