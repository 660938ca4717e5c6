/*
 * Builds a ListOffersUseCase for Dagger from a ShipmentRepository provider. get() resolves the
 * repository and forwards it to newInstance, which calls the constructor.
 */
package com.obvenia.feature.shipment.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListOffersUseCase_Factory implements Factory<ListOffersUseCase> {
  private final Provider<ShipmentRepository> repoProvider;

  public ListOffersUseCase_Factory(Provider<ShipmentRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ListOffersUseCase get() {
    // Each call resolves the provider again and returns a new use case.
    return newInstance(repoProvider.get());
  }

  public static ListOffersUseCase_Factory create(Provider<ShipmentRepository> repoProvider) {
    return new ListOffersUseCase_Factory(repoProvider);
  }

  public static ListOffersUseCase newInstance(ShipmentRepository repo) {
    return new ListOffersUseCase(repo);
  }
}
