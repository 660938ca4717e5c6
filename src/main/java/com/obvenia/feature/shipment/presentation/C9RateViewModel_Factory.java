/*
 * Builds C9RateViewModel instances for Dagger from a single Provider of RateShipmentUseCase. get()
 * asks that provider for a use case on every call and forwards it to newInstance. create() wraps a
 * provider into a new factory, and newInstance builds directly from a use case already in hand.
 */
package com.obvenia.feature.shipment.presentation;

import com.obvenia.feature.shipment.domain.RateShipmentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class C9RateViewModel_Factory implements Factory<C9RateViewModel> {
  private final Provider<RateShipmentUseCase> rateShipmentProvider;

  public C9RateViewModel_Factory(Provider<RateShipmentUseCase> rateShipmentProvider) {
    this.rateShipmentProvider = rateShipmentProvider;
  }

  @Override
  public C9RateViewModel get() {
    return newInstance(rateShipmentProvider.get());
  }

  public static C9RateViewModel_Factory create(
      Provider<RateShipmentUseCase> rateShipmentProvider) {
    return new C9RateViewModel_Factory(rateShipmentProvider);
  }

  public static C9RateViewModel newInstance(RateShipmentUseCase rateShipment) {
    return new C9RateViewModel(rateShipment);
  }
}
