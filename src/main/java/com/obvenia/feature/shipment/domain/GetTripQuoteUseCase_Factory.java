/*
 * Builds a GetTripQuoteUseCase for Dagger from a TripRepository provider. get() resolves the
 * repository and forwards it to newInstance, which calls the constructor.
 */
package com.obvenia.feature.shipment.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTripQuoteUseCase_Factory implements Factory<GetTripQuoteUseCase> {
  private final Provider<TripRepository> repoProvider;

  public GetTripQuoteUseCase_Factory(Provider<TripRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetTripQuoteUseCase get() {
    // No instance is kept between calls; each get() builds a new use case.
    return newInstance(repoProvider.get());
  }

  public static GetTripQuoteUseCase_Factory create(Provider<TripRepository> repoProvider) {
    return new GetTripQuoteUseCase_Factory(repoProvider);
  }

  public static GetTripQuoteUseCase newInstance(TripRepository repo) {
    return new GetTripQuoteUseCase(repo);
  }
}
