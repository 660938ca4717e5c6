/*
 * Builds a ShipmentRepositoryImpl for Dagger from four dependencies: the shipment, pricing and
 * legal network APIs and the shipment-share DAO. create() stores the four providers, and get()
 * resolves each one and passes the results to newInstance, which calls the constructor directly.
 */
package com.obvenia.feature.shipment.data;

import com.obvenia.core.database.ShipmentShareDao;
import com.obvenia.core.network.api.LegalApi;
import com.obvenia.core.network.api.PricingApi;
import com.obvenia.core.network.api.ShipmentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShipmentRepositoryImpl_Factory implements Factory<ShipmentRepositoryImpl> {
  private final Provider<ShipmentApi> shipmentApiProvider;

  private final Provider<PricingApi> pricingApiProvider;

  private final Provider<LegalApi> legalApiProvider;

  private final Provider<ShipmentShareDao> shareDaoProvider;

  public ShipmentRepositoryImpl_Factory(Provider<ShipmentApi> shipmentApiProvider,
      Provider<PricingApi> pricingApiProvider, Provider<LegalApi> legalApiProvider,
      Provider<ShipmentShareDao> shareDaoProvider) {
    this.shipmentApiProvider = shipmentApiProvider;
    this.pricingApiProvider = pricingApiProvider;
    this.legalApiProvider = legalApiProvider;
    this.shareDaoProvider = shareDaoProvider;
  }

  @Override
  public ShipmentRepositoryImpl get() {
    // The providers are resolved in argument order on every call: shipment, pricing, legal, then
    // the DAO. Each get() therefore yields a new repository, even when the providers return shared
    // instances.
    return newInstance(shipmentApiProvider.get(), pricingApiProvider.get(), legalApiProvider.get(), shareDaoProvider.get());
  }

  public static ShipmentRepositoryImpl_Factory create(Provider<ShipmentApi> shipmentApiProvider,
      Provider<PricingApi> pricingApiProvider, Provider<LegalApi> legalApiProvider,
      Provider<ShipmentShareDao> shareDaoProvider) {
    return new ShipmentRepositoryImpl_Factory(shipmentApiProvider, pricingApiProvider, legalApiProvider, shareDaoProvider);
  }

  /**
   * The argument order must match the ShipmentRepositoryImpl constructor. This method lets a
   * caller build the repository from instances it already holds, without going through providers.
   */
  public static ShipmentRepositoryImpl newInstance(ShipmentApi shipmentApi, PricingApi pricingApi,
      LegalApi legalApi, ShipmentShareDao shareDao) {
    return new ShipmentRepositoryImpl(shipmentApi, pricingApi, legalApi, shareDao);
  }
}
