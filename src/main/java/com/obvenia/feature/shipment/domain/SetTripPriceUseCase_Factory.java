/*
 * Builds a SetTripPriceUseCase for Dagger from a TripRepository provider. get() resolves the
 * repository and forwards it to newInstance, which calls the constructor.
 */
package com.obvenia.feature.shipment.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetTripPriceUseCase_Factory implements Factory<SetTripPriceUseCase> {
  private final Provider<TripRepository> repoProvider;

  public SetTripPriceUseCase_Factory(Provider<TripRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public SetTripPriceUseCase get() {
    // Each call resolves the provider again and constructs a new use case object.
    return newInstance(repoProvider.get());
  }

  public static SetTripPriceUseCase_Factory create(Provider<TripRepository> repoProvider) {
    return new SetTripPriceUseCase_Factory(repoProvider);
  }

  public static SetTripPriceUseCase newInstance(TripRepository repo) {
    return new SetTripPriceUseCase(repo);
  }
}
