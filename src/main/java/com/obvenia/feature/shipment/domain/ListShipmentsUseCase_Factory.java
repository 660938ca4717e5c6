/*
 * Builds a ListShipmentsUseCase for Dagger from a ShipmentRepository provider. get() resolves the
 * repository and passes it to newInstance, which calls the constructor.
 */
package com.obvenia.feature.shipment.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListShipmentsUseCase_Factory implements Factory<ListShipmentsUseCase> {
  private final Provider<ShipmentRepository> repoProvider;

  public ListShipmentsUseCase_Factory(Provider<ShipmentRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ListShipmentsUseCase get() {
    // A fresh use case is created on every call; only the repository it wraps may be reused.
    return newInstance(repoProvider.get());
  }

  public static ListShipmentsUseCase_Factory create(Provider<ShipmentRepository> repoProvider) {
    return new ListShipmentsUseCase_Factory(repoProvider);
  }

  public static ListShipmentsUseCase newInstance(ShipmentRepository repo) {
    return new ListShipmentsUseCase(repo);
  }
}
