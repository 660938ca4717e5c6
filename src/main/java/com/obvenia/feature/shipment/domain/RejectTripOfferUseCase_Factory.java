/*
 * Builds a RejectTripOfferUseCase for Dagger from a TripRepository provider. get() resolves the
 * repository and passes it to newInstance, which calls the constructor.
 */
package com.obvenia.feature.shipment.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RejectTripOfferUseCase_Factory implements Factory<RejectTripOfferUseCase> {
  private final Provider<TripRepository> repoProvider;

  public RejectTripOfferUseCase_Factory(Provider<TripRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public RejectTripOfferUseCase get() {
    // Each call asks the provider afresh and returns a newly constructed use case.
    return newInstance(repoProvider.get());
  }

  public static RejectTripOfferUseCase_Factory create(Provider<TripRepository> repoProvider) {
    return new RejectTripOfferUseCase_Factory(repoProvider);
  }

  public static RejectTripOfferUseCase newInstance(TripRepository repo) {
    return new RejectTripOfferUseCase(repo);
  }
}
