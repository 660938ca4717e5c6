/*
 * Supplies a ShipmentApi for injection. Every get fetches a Retrofit from the stored provider and
 * builds through NetworkModule.INSTANCE.shipmentApi using the static shipmentApi helper.
 */
package com.obvenia.core.network;

import com.obvenia.core.network.api.ShipmentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ShipmentApiFactory implements Factory<ShipmentApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ShipmentApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShipmentApi get() {
    return shipmentApi(retrofitProvider.get());
  }

  public static NetworkModule_ShipmentApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ShipmentApiFactory(retrofitProvider);
  }

  /**
   * Usable directly with a Retrofit. A null return from the module method causes a
   * NullPointerException instead of a null ShipmentApi.
   */
  public static ShipmentApi shipmentApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.shipmentApi(retrofit));
  }
}
