/*
 * Supplies a NotificationsApi for injection. get obtains a Retrofit from the held provider on each
 * call and delegates the construction to NetworkModule.INSTANCE.notificationsApi.
 */
package com.obvenia.core.network;

import com.obvenia.core.network.api.NotificationsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_NotificationsApiFactory implements Factory<NotificationsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_NotificationsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationsApi get() {
    // A new call to the provider happens on every get. Whether the same Retrofit comes back
    // depends on that provider, not on this class.
    return notificationsApi(retrofitProvider.get());
  }

  public static NetworkModule_NotificationsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_NotificationsApiFactory(retrofitProvider);
  }

  /**
   * A null result from the module is turned into a NullPointerException rather than returned.
   */
  public static NotificationsApi notificationsApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.notificationsApi(retrofit));
  }
}
