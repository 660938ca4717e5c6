/*
 * Builds VehicleRepositoryImpl from a DriverApi provider, the same API type that
 * SyncEngine_Factory passes to SyncEngine. get resolves one DriverApi and hands it to newInstance,
 * giving a new repository per call.
 */
package com.obvenia.feature.auth.data;

import com.obvenia.core.network.api.DriverApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleRepositoryImpl_Factory implements Factory<VehicleRepositoryImpl> {
  private final Provider<DriverApi> driverApiProvider;

  public VehicleRepositoryImpl_Factory(Provider<DriverApi> driverApiProvider) {
    this.driverApiProvider = driverApiProvider;
  }

  @Override
  public VehicleRepositoryImpl get() {
    // Nothing is cached here, so two get calls yield two separate repositories.
    return newInstance(driverApiProvider.get());
  }

  public static VehicleRepositoryImpl_Factory create(Provider<DriverApi> driverApiProvider) {
    return new VehicleRepositoryImpl_Factory(driverApiProvider);
  }

  public static VehicleRepositoryImpl newInstance(DriverApi driverApi) {
    return new VehicleRepositoryImpl(driverApi);
  }
}
