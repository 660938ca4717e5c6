/*
 * Builds a RateShipmentUseCase for Dagger from a ShipmentRepository provider. get() resolves the
 * repository and passes it to newInstance, which calls the constructor.
 */
package com.obvenia.feature.shipment.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateShipmentUseCase_Factory implements Factory<RateShipmentUseCase> {
  private final Provider<ShipmentRepository> repoProvider;

  public RateShipmentUseCase_Factory(Provider<ShipmentRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public RateShipmentUseCase get() {
    // Each call constructs a new use case around whatever repository the provider returns.
    return newInstance(repoProvider.get());
  }

  public static RateShipmentUseCase_Factory create(Provider<ShipmentRepository> repoProvider) {
    return new RateShipmentUseCase_Factory(repoProvider);
  }

  public static RateShipmentUseCase newInstance(ShipmentRepository repo) {
    return new RateShipmentUseCase(repo);
  }
}
