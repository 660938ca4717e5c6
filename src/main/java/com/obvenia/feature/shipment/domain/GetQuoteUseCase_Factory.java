/*
 * Builds a GetQuoteUseCase for Dagger from a ShipmentRepository provider. get() resolves the
 * repository and forwards it to newInstance, which calls the constructor.
 */
package com.obvenia.feature.shipment.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetQuoteUseCase_Factory implements Factory<GetQuoteUseCase> {
  private final Provider<ShipmentRepository> repoProvider;

  public GetQuoteUseCase_Factory(Provider<ShipmentRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetQuoteUseCase get() {
    // Each call yields a new use case around the repository the provider returns.
    return newInstance(repoProvider.get());
  }

  public static GetQuoteUseCase_Factory create(Provider<ShipmentRepository> repoProvider) {
    return new GetQuoteUseCase_Factory(repoProvider);
  }

  public static GetQuoteUseCase newInstance(ShipmentRepository repo) {
    return new GetQuoteUseCase(repo);
  }
}
