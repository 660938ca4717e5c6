/*
 * Builds a ListTripOffersUseCase for Dagger from a TripRepository provider. get() resolves the
 * repository and passes it to newInstance, which calls the constructor.
 */
package com.obvenia.feature.shipment.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListTripOffersUseCase_Factory implements Factory<ListTripOffersUseCase> {
  private final Provider<TripRepository> repoProvider;

  public ListTripOffersUseCase_Factory(Provider<TripRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ListTripOffersUseCase get() {
    // Nothing is cached: each call resolves the provider and builds a new use case.
    return newInstance(repoProvider.get());
  }

  public static ListTripOffersUseCase_Factory create(Provider<TripRepository> repoProvider) {
    return new ListTripOffersUseCase_Factory(repoProvider);
  }

  public static ListTripOffersUseCase newInstance(TripRepository repo) {
    return new ListTripOffersUseCase(repo);
  }
}
