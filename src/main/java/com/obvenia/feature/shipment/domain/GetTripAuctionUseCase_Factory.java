/*
 * Builds a GetTripAuctionUseCase for Dagger from a TripRepository provider. get() resolves the
 * repository and passes it to newInstance, which calls the constructor.
 */
package com.obvenia.feature.shipment.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTripAuctionUseCase_Factory implements Factory<GetTripAuctionUseCase> {
  private final Provider<TripRepository> repoProvider;

  public GetTripAuctionUseCase_Factory(Provider<TripRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetTripAuctionUseCase get() {
    // Each call asks the provider again and constructs a new use case.
    return newInstance(repoProvider.get());
  }

  public static GetTripAuctionUseCase_Factory create(Provider<TripRepository> repoProvider) {
    return new GetTripAuctionUseCase_Factory(repoProvider);
  }

  public static GetTripAuctionUseCase newInstance(TripRepository repo) {
    return new GetTripAuctionUseCase(repo);
  }
}
