/*
 * Builds a GetProhibitedItemsUseCase for Dagger from a ShipmentRepository provider. get() resolves
 * the repository and passes it to newInstance, which calls the constructor.
 */
package com.obvenia.feature.shipment.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProhibitedItemsUseCase_Factory implements Factory<GetProhibitedItemsUseCase> {
  private final Provider<ShipmentRepository> repoProvider;

  public GetProhibitedItemsUseCase_Factory(Provider<ShipmentRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetProhibitedItemsUseCase get() {
    // Nothing is cached here: each call resolves the provider and constructs a new use case.
    return newInstance(repoProvider.get());
  }

  public static GetProhibitedItemsUseCase_Factory create(
      Provider<ShipmentRepository> repoProvider) {
    return new GetProhibitedItemsUseCase_Factory(repoProvider);
  }

  public static GetProhibitedItemsUseCase newInstance(ShipmentRepository repo) {
    return new GetProhibitedItemsUseCase(repo);
  }
}
