/*
 * Builds a CreateShipmentUseCase for Dagger from a ShipmentRepository provider. get() resolves the
 * repository and passes it to newInstance, which calls the constructor.
 */
package com.obvenia.feature.shipment.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateShipmentUseCase_Factory implements Factory<CreateShipmentUseCase> {
  private final Provider<ShipmentRepository> repoProvider;

  public CreateShipmentUseCase_Factory(Provider<ShipmentRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public CreateShipmentUseCase get() {
    // A fresh use case is built on each call; only the repository instance may be shared.
    return newInstance(repoProvider.get());
  }

  public static CreateShipmentUseCase_Factory create(Provider<ShipmentRepository> repoProvider) {
    return new CreateShipmentUseCase_Factory(repoProvider);
  }

  public static CreateShipmentUseCase newInstance(ShipmentRepository repo) {
    return new CreateShipmentUseCase(repo);
  }
}
