/*
 * Builds SaveVehicleUseCase objects. Each get resolves the VehicleRepository provider once and
 * passes the value to newInstance, which calls the use case constructor.
 */
package com.obvenia.feature.auth.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveVehicleUseCase_Factory implements Factory<SaveVehicleUseCase> {
  private final Provider<VehicleRepository> repoProvider;

  public SaveVehicleUseCase_Factory(Provider<VehicleRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public SaveVehicleUseCase get() {
    return newInstance(repoProvider.get());
  }

  public static SaveVehicleUseCase_Factory create(Provider<VehicleRepository> repoProvider) {
    return new SaveVehicleUseCase_Factory(repoProvider);
  }

  /**
   * Static path for callers that already hold a VehicleRepository.
   */
  public static SaveVehicleUseCase newInstance(VehicleRepository repo) {
    return new SaveVehicleUseCase(repo);
  }
}
