/*
 * Builds a ListClientTripsUseCase for Dagger from a TripRepository provider. get() resolves the
 * repository and passes it to newInstance, which calls the constructor.
 */
package com.obvenia.feature.shipment.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListClientTripsUseCase_Factory implements Factory<ListClientTripsUseCase> {
  private final Provider<TripRepository> repoProvider;

  public ListClientTripsUseCase_Factory(Provider<TripRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ListClientTripsUseCase get() {
    // The provider is asked on each call, so each result is a distinct use case object.
    return newInstance(repoProvider.get());
  }

  public static ListClientTripsUseCase_Factory create(Provider<TripRepository> repoProvider) {
    return new ListClientTripsUseCase_Factory(repoProvider);
  }

  public static ListClientTripsUseCase newInstance(TripRepository repo) {
    return new ListClientTripsUseCase(repo);
  }
}
