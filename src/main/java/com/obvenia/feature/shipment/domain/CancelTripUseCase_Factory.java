/*
 * Builds a CancelTripUseCase for Dagger from a TripRepository provider. get() resolves the
 * repository and passes it to newInstance, which calls the constructor.
 */
package com.obvenia.feature.shipment.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelTripUseCase_Factory implements Factory<CancelTripUseCase> {
  private final Provider<TripRepository> repoProvider;

  public CancelTripUseCase_Factory(Provider<TripRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public CancelTripUseCase get() {
    // Each call creates a new use case around whatever repository the provider returns.
    return newInstance(repoProvider.get());
  }

  public static CancelTripUseCase_Factory create(Provider<TripRepository> repoProvider) {
    return new CancelTripUseCase_Factory(repoProvider);
  }

  public static CancelTripUseCase newInstance(TripRepository repo) {
    return new CancelTripUseCase(repo);
  }
}
