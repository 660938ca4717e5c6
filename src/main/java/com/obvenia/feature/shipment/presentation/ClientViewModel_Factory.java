/*
 * Builds ClientViewModel instances for Dagger from eleven use-case dependencies, each held behind
 * its own Provider field. get() asks every provider for a value and passes the values to
 * newInstance, which calls the view model's constructor. create() is the static way to turn
 * providers into a factory, and newInstance serves callers that already hold every use case.
 * Besides the final provider fields the factory keeps no state, so one instance can answer any
 * number of get() calls. Whether those calls share use-case objects depends only on the providers
 * supplied.
 */
package com.obvenia.feature.shipment.presentation;

import com.obvenia.feature.shipment.domain.AcceptOfferUseCase;
import com.obvenia.feature.shipment.domain.CancelShipmentUseCase;
import com.obvenia.feature.shipment.domain.CreateShipmentUseCase;
import com.obvenia.feature.shipment.domain.GetAuctionUseCase;
import com.obvenia.feature.shipment.domain.GetProhibitedItemsUseCase;
import com.obvenia.feature.shipment.domain.GetQuoteUseCase;
import com.obvenia.feature.shipment.domain.GetShareInfoUseCase;
import com.obvenia.feature.shipment.domain.ListOffersUseCase;
import com.obvenia.feature.shipment.domain.ListShipmentsUseCase;
import com.obvenia.feature.shipment.domain.RejectOfferUseCase;
import com.obvenia.feature.shipment.domain.SetPriceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientViewModel_Factory implements Factory<ClientViewModel> {
  private final Provider<ListShipmentsUseCase> listShipmentsProvider;

  private final Provider<GetQuoteUseCase> getQuoteProvider;

  private final Provider<CreateShipmentUseCase> createShipmentProvider;

  private final Provider<SetPriceUseCase> setPriceProvider;

  private final Provider<GetProhibitedItemsUseCase> getProhibitedItemsProvider;

  private final Provider<GetAuctionUseCase> getAuctionProvider;

  private final Provider<ListOffersUseCase> listOffersProvider;

  private final Provider<AcceptOfferUseCase> acceptOfferUseCaseProvider;

  private final Provider<RejectOfferUseCase> rejectOfferUseCaseProvider;

  private final Provider<GetShareInfoUseCase> getShareInfoProvider;

  private final Provider<CancelShipmentUseCase> cancelShipmentUseCaseProvider;

  /**
   * Only stores the providers and calls none of them. Every dependency lookup is deferred to
   * get(), so building the factory does no work on the use cases themselves.
   */
  public ClientViewModel_Factory(Provider<ListShipmentsUseCase> listShipmentsProvider,
      Provider<GetQuoteUseCase> getQuoteProvider,
      Provider<CreateShipmentUseCase> createShipmentProvider,
      Provider<SetPriceUseCase> setPriceProvider,
      Provider<GetProhibitedItemsUseCase> getProhibitedItemsProvider,
      Provider<GetAuctionUseCase> getAuctionProvider,
      Provider<ListOffersUseCase> listOffersProvider,
      Provider<AcceptOfferUseCase> acceptOfferUseCaseProvider,
      Provider<RejectOfferUseCase> rejectOfferUseCaseProvider,
      Provider<GetShareInfoUseCase> getShareInfoProvider,
      Provider<CancelShipmentUseCase> cancelShipmentUseCaseProvider) {
    this.listShipmentsProvider = listShipmentsProvider;
    this.getQuoteProvider = getQuoteProvider;
    this.createShipmentProvider = createShipmentProvider;
    this.setPriceProvider = setPriceProvider;
    this.getProhibitedItemsProvider = getProhibitedItemsProvider;
    this.getAuctionProvider = getAuctionProvider;
    this.listOffersProvider = listOffersProvider;
    this.acceptOfferUseCaseProvider = acceptOfferUseCaseProvider;
    this.rejectOfferUseCaseProvider = rejectOfferUseCaseProvider;
    this.getShareInfoProvider = getShareInfoProvider;
    this.cancelShipmentUseCaseProvider = cancelShipmentUseCaseProvider;
  }

  @Override
  public ClientViewModel get() {
    // Resolves the eleven providers left to right, in the order of ClientViewModel's constructor
    // parameters. Every parameter has a distinct use-case type, so two providers placed in the
    // wrong slots would fail to compile rather than wire silently.
    return newInstance(listShipmentsProvider.get(), getQuoteProvider.get(), createShipmentProvider.get(), setPriceProvider.get(), getProhibitedItemsProvider.get(), getAuctionProvider.get(), listOffersProvider.get(), acceptOfferUseCaseProvider.get(), rejectOfferUseCaseProvider.get(), getShareInfoProvider.get(), cancelShipmentUseCaseProvider.get());
  }

  /**
   * Forwards straight to the constructor and adds no caching, so each call yields a separate
   * factory. The argument order must follow the constructor's parameter order.
   */
  public static ClientViewModel_Factory create(
      Provider<ListShipmentsUseCase> listShipmentsProvider,
      Provider<GetQuoteUseCase> getQuoteProvider,
      Provider<CreateShipmentUseCase> createShipmentProvider,
      Provider<SetPriceUseCase> setPriceProvider,
      Provider<GetProhibitedItemsUseCase> getProhibitedItemsProvider,
      Provider<GetAuctionUseCase> getAuctionProvider,
      Provider<ListOffersUseCase> listOffersProvider,
      Provider<AcceptOfferUseCase> acceptOfferUseCaseProvider,
      Provider<RejectOfferUseCase> rejectOfferUseCaseProvider,
      Provider<GetShareInfoUseCase> getShareInfoProvider,
      Provider<CancelShipmentUseCase> cancelShipmentUseCaseProvider) {
    return new ClientViewModel_Factory(listShipmentsProvider, getQuoteProvider, createShipmentProvider, setPriceProvider, getProhibitedItemsProvider, getAuctionProvider, listOffersProvider, acceptOfferUseCaseProvider, rejectOfferUseCaseProvider, getShareInfoProvider, cancelShipmentUseCaseProvider);
  }

  /**
   * Constructs ClientViewModel directly from already-resolved use cases without touching any
   * provider. get() depends on this method, so a change to the view model's constructor must be
   * mirrored here, in get(), in create() and in the fields.
   */
  public static ClientViewModel newInstance(ListShipmentsUseCase listShipments,
      GetQuoteUseCase getQuote, CreateShipmentUseCase createShipment, SetPriceUseCase setPrice,
      GetProhibitedItemsUseCase getProhibitedItems, GetAuctionUseCase getAuction,
      ListOffersUseCase listOffers, AcceptOfferUseCase acceptOfferUseCase,
      RejectOfferUseCase rejectOfferUseCase, GetShareInfoUseCase getShareInfo,
      CancelShipmentUseCase cancelShipmentUseCase) {
    return new ClientViewModel(listShipments, getQuote, createShipment, setPrice, getProhibitedItems, getAuction, listOffers, acceptOfferUseCase, rejectOfferUseCase, getShareInfo, cancelShipmentUseCase);
  }
}
