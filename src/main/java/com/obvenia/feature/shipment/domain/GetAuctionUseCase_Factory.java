/*
 * Builds a GetAuctionUseCase for Dagger from a ShipmentRepository provider. get() resolves the
 * repository and passes it to newInstance, which calls the constructor.
 */
package com.obvenia.feature.shipment.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAuctionUseCase_Factory implements Factory<GetAuctionUseCase> {
  private final Provider<ShipmentRepository> repoProvider;

  public GetAuctionUseCase_Factory(Provider<ShipmentRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetAuctionUseCase get() {
    // The provider is asked on every call, so each result is a new use case object.
    return newInstance(repoProvider.get());
  }

  public static GetAuctionUseCase_Factory create(Provider<ShipmentRepository> repoProvider) {
    return new GetAuctionUseCase_Factory(repoProvider);
  }

  public static GetAuctionUseCase newInstance(ShipmentRepository repo) {
    return new GetAuctionUseCase(repo);
  }
}
