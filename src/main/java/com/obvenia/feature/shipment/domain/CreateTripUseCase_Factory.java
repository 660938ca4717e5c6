/*
 * Builds a CreateTripUseCase for Dagger from a TripRepository provider. get() resolves the
 * repository and forwards it to newInstance, which calls the constructor.
 */
package com.obvenia.feature.shipment.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateTripUseCase_Factory implements Factory<CreateTripUseCase> {
  private final Provider<TripRepository> repoProvider;

  public CreateTripUseCase_Factory(Provider<TripRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public CreateTripUseCase get() {
    // Each call resolves the provider again and returns a new use case.
    return newInstance(repoProvider.get());
  }

  public static CreateTripUseCase_Factory create(Provider<TripRepository> repoProvider) {
    return new CreateTripUseCase_Factory(repoProvider);
  }

  public static CreateTripUseCase newInstance(TripRepository repo) {
    return new CreateTripUseCase(repo);
  }
}
