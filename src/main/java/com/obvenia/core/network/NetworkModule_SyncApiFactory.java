/*
 * Supplies a SyncApi for injection. get takes a Retrofit from the provider on each call and passes
 * it to NetworkModule.INSTANCE.syncApi.
 */
package com.obvenia.core.network;

import com.obvenia.core.network.api.SyncApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_SyncApiFactory implements Factory<SyncApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_SyncApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SyncApi get() {
    return syncApi(retrofitProvider.get());
  }

  /**
   * Equivalent to calling the constructor. No Retrofit is requested at this point.
   */
  public static NetworkModule_SyncApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_SyncApiFactory(retrofitProvider);
  }

  /**
   * Throws a NullPointerException when the module returns null.
   */
  public static SyncApi syncApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.syncApi(retrofit));
  }
}
