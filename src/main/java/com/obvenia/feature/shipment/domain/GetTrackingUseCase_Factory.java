/*
 * Builds a GetTrackingUseCase for Dagger from a ShipmentRepository provider. get() resolves the
 * repository and passes it to newInstance, which calls the constructor.
 */
package com.obvenia.feature.shipment.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTrackingUseCase_Factory implements Factory<GetTrackingUseCase> {
  private final Provider<ShipmentRepository> repoProvider;

  public GetTrackingUseCase_Factory(Provider<ShipmentRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetTrackingUseCase get() {
    // A new use case object is constructed each time; only the repository may be shared.
    return newInstance(repoProvider.get());
  }

  public static GetTrackingUseCase_Factory create(Provider<ShipmentRepository> repoProvider) {
    return new GetTrackingUseCase_Factory(repoProvider);
  }

  public static GetTrackingUseCase newInstance(ShipmentRepository repo) {
    return new GetTrackingUseCase(repo);
  }
}
