/*
 * Builds an AcceptOfferUseCase for Dagger from a ShipmentRepository provider. get() resolves the
 * repository and passes it to newInstance, which calls the constructor.
 */
package com.obvenia.feature.shipment.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptOfferUseCase_Factory implements Factory<AcceptOfferUseCase> {
  private final Provider<ShipmentRepository> repoProvider;

  public AcceptOfferUseCase_Factory(Provider<ShipmentRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public AcceptOfferUseCase get() {
    // Every call constructs a new use case; only the repository it wraps may be reused.
    return newInstance(repoProvider.get());
  }

  public static AcceptOfferUseCase_Factory create(Provider<ShipmentRepository> repoProvider) {
    return new AcceptOfferUseCase_Factory(repoProvider);
  }

  public static AcceptOfferUseCase newInstance(ShipmentRepository repo) {
    return new AcceptOfferUseCase(repo);
  }
}
