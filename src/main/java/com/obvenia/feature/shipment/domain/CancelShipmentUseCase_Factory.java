/*
 * Builds a CancelShipmentUseCase for Dagger from a ShipmentRepository provider. get() resolves the
 * repository and forwards it to newInstance, which calls the constructor.
 */
package com.obvenia.feature.shipment.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelShipmentUseCase_Factory implements Factory<CancelShipmentUseCase> {
  private final Provider<ShipmentRepository> repoProvider;

  public CancelShipmentUseCase_Factory(Provider<ShipmentRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public CancelShipmentUseCase get() {
    // The provider is resolved each time, so no use case object is cached between calls.
    return newInstance(repoProvider.get());
  }

  public static CancelShipmentUseCase_Factory create(Provider<ShipmentRepository> repoProvider) {
    return new CancelShipmentUseCase_Factory(repoProvider);
  }

  public static CancelShipmentUseCase newInstance(ShipmentRepository repo) {
    return new CancelShipmentUseCase(repo);
  }
}
