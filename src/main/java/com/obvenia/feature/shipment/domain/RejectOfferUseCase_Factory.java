/*
 * Builds a RejectOfferUseCase for Dagger from a ShipmentRepository provider. get() resolves the
 * repository and forwards it to newInstance, which calls the constructor.
 */
package com.obvenia.feature.shipment.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RejectOfferUseCase_Factory implements Factory<RejectOfferUseCase> {
  private final Provider<ShipmentRepository> repoProvider;

  public RejectOfferUseCase_Factory(Provider<ShipmentRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public RejectOfferUseCase get() {
    // The provider is resolved every time, so each call yields a new use case object.
    return newInstance(repoProvider.get());
  }

  public static RejectOfferUseCase_Factory create(Provider<ShipmentRepository> repoProvider) {
    return new RejectOfferUseCase_Factory(repoProvider);
  }

  public static RejectOfferUseCase newInstance(ShipmentRepository repo) {
    return new RejectOfferUseCase(repo);
  }
}
