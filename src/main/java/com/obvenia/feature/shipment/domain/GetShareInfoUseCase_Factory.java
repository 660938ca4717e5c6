/*
 * Builds a GetShareInfoUseCase for Dagger from a ShipmentRepository provider. get() resolves the
 * repository and passes it to newInstance, which calls the constructor.
 */
package com.obvenia.feature.shipment.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShareInfoUseCase_Factory implements Factory<GetShareInfoUseCase> {
  private final Provider<ShipmentRepository> repoProvider;

  public GetShareInfoUseCase_Factory(Provider<ShipmentRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetShareInfoUseCase get() {
    // The provider is resolved on every call, so each call returns a fresh use case.
    return newInstance(repoProvider.get());
  }

  public static GetShareInfoUseCase_Factory create(Provider<ShipmentRepository> repoProvider) {
    return new GetShareInfoUseCase_Factory(repoProvider);
  }

  public static GetShareInfoUseCase newInstance(ShipmentRepository repo) {
    return new GetShareInfoUseCase(repo);
  }
}
