/*
 * Supplies a LegalApi for injection. Every get call takes a Retrofit from the provider and builds
 * through NetworkModule.INSTANCE.legalApi by way of the static legalApi helper.
 */
package com.obvenia.core.network;

import com.obvenia.core.network.api.LegalApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_LegalApiFactory implements Factory<LegalApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_LegalApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LegalApi get() {
    return legalApi(retrofitProvider.get());
  }

  public static NetworkModule_LegalApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_LegalApiFactory(retrofitProvider);
  }

  /**
   * Can be used directly with a Retrofit in hand. It throws a NullPointerException if the module
   * returns null, so callers never see a null LegalApi.
   */
  public static LegalApi legalApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.legalApi(retrofit));
  }
}
