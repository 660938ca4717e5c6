/*
 * Builds an AcceptTripOfferUseCase for Dagger from a TripRepository provider. get() resolves the
 * provider and hands the repository to newInstance, which calls the constructor.
 */
package com.obvenia.feature.shipment.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptTripOfferUseCase_Factory implements Factory<AcceptTripOfferUseCase> {
  private final Provider<TripRepository> repoProvider;

  public AcceptTripOfferUseCase_Factory(Provider<TripRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public AcceptTripOfferUseCase get() {
    // The provider is asked on each call, so each call returns a fresh use case object.
    return newInstance(repoProvider.get());
  }

  public static AcceptTripOfferUseCase_Factory create(Provider<TripRepository> repoProvider) {
    return new AcceptTripOfferUseCase_Factory(repoProvider);
  }

  public static AcceptTripOfferUseCase newInstance(TripRepository repo) {
    return new AcceptTripOfferUseCase(repo);
  }
}
