/*
 * Builds a TripRepositoryImpl for Dagger from one TripApi provider. get() resolves the provider
 * and passes the API to newInstance, which calls the constructor.
 */
package com.obvenia.feature.shipment.data;

import com.obvenia.core.network.api.TripApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TripRepositoryImpl_Factory implements Factory<TripRepositoryImpl> {
  private final Provider<TripApi> tripApiProvider;

  public TripRepositoryImpl_Factory(Provider<TripApi> tripApiProvider) {
    this.tripApiProvider = tripApiProvider;
  }

  @Override
  public TripRepositoryImpl get() {
    // A new repository object is constructed on every call, while the TripApi it receives may be
    // shared.
    return newInstance(tripApiProvider.get());
  }

  public static TripRepositoryImpl_Factory create(Provider<TripApi> tripApiProvider) {
    return new TripRepositoryImpl_Factory(tripApiProvider);
  }

  public static TripRepositoryImpl newInstance(TripApi api) {
    return new TripRepositoryImpl(api);
  }
}
