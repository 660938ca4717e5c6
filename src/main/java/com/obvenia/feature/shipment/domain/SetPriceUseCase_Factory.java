/*
 * Builds a SetPriceUseCase for Dagger from a ShipmentRepository provider. get() resolves the
 * repository and passes it to newInstance, which calls the constructor.
 */
package com.obvenia.feature.shipment.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetPriceUseCase_Factory implements Factory<SetPriceUseCase> {
  private final Provider<ShipmentRepository> repoProvider;

  public SetPriceUseCase_Factory(Provider<ShipmentRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public SetPriceUseCase get() {
    // A new use case is built on every call; only the repository may be shared.
    return newInstance(repoProvider.get());
  }

  public static SetPriceUseCase_Factory create(Provider<ShipmentRepository> repoProvider) {
    return new SetPriceUseCase_Factory(repoProvider);
  }

  public static SetPriceUseCase newInstance(ShipmentRepository repo) {
    return new SetPriceUseCase(repo);
  }
}
