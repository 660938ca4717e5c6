/*
 * Builds a GetTripUseCase for Dagger from a TripRepository provider. get() resolves the repository
 * and passes it to newInstance, which calls the constructor.
 */
package com.obvenia.feature.shipment.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTripUseCase_Factory implements Factory<GetTripUseCase> {
  private final Provider<TripRepository> repoProvider;

  public GetTripUseCase_Factory(Provider<TripRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetTripUseCase get() {
    // Every call constructs a new use case from a freshly resolved repository.
    return newInstance(repoProvider.get());
  }

  public static GetTripUseCase_Factory create(Provider<TripRepository> repoProvider) {
    return new GetTripUseCase_Factory(repoProvider);
  }

  public static GetTripUseCase newInstance(TripRepository repo) {
    return new GetTripUseCase(repo);
  }
}
