/*
 * Builds TripViewModel instances for Dagger from ten trip-related use cases, each kept behind its
 * own Provider field. get() asks all ten providers for values and passes them to newInstance,
 * which calls the TripViewModel constructor. create() turns providers into a factory, and
 * newInstance serves callers that already hold each use case. The factory holds no state beyond
 * its final provider fields. Whether separate view models share use-case objects is decided
 * entirely by the providers passed in.
 */
package com.obvenia.feature.shipment.presentation;

import com.obvenia.feature.shipment.domain.AcceptTripOfferUseCase;
import com.obvenia.feature.shipment.domain.CancelTripUseCase;
import com.obvenia.feature.shipment.domain.CreateTripUseCase;
import com.obvenia.feature.shipment.domain.GetTripAuctionUseCase;
import com.obvenia.feature.shipment.domain.GetTripQuoteUseCase;
import com.obvenia.feature.shipment.domain.GetTripUseCase;
import com.obvenia.feature.shipment.domain.ListClientTripsUseCase;
import com.obvenia.feature.shipment.domain.ListTripOffersUseCase;
import com.obvenia.feature.shipment.domain.RejectTripOfferUseCase;
import com.obvenia.feature.shipment.domain.SetTripPriceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TripViewModel_Factory implements Factory<TripViewModel> {
  private final Provider<ListClientTripsUseCase> listTripsProvider;

  private final Provider<GetTripQuoteUseCase> getQuoteProvider;

  private final Provider<CreateTripUseCase> createTripProvider;

  private final Provider<SetTripPriceUseCase> setPriceProvider;

  private final Provider<GetTripUseCase> getTripProvider;

  private final Provider<GetTripAuctionUseCase> getAuctionProvider;

  private final Provider<ListTripOffersUseCase> listOffersProvider;

  private final Provider<AcceptTripOfferUseCase> acceptOfferUseCaseProvider;

  private final Provider<RejectTripOfferUseCase> rejectOfferUseCaseProvider;

  private final Provider<CancelTripUseCase> cancelTripUseCaseProvider;

  /**
   * Stores the ten providers without calling any of them. All dependency resolution happens later,
   * inside each get() call.
   */
  public TripViewModel_Factory(Provider<ListClientTripsUseCase> listTripsProvider,
      Provider<GetTripQuoteUseCase> getQuoteProvider,
      Provider<CreateTripUseCase> createTripProvider,
      Provider<SetTripPriceUseCase> setPriceProvider,
      Provider<GetTripUseCase> getTripProvider, Provider<GetTripAuctionUseCase> getAuctionProvider,
      Provider<ListTripOffersUseCase> listOffersProvider,
      Provider<AcceptTripOfferUseCase> acceptOfferUseCaseProvider,
      Provider<RejectTripOfferUseCase> rejectOfferUseCaseProvider,
      Provider<CancelTripUseCase> cancelTripUseCaseProvider) {
    this.listTripsProvider = listTripsProvider;
    this.getQuoteProvider = getQuoteProvider;
    this.createTripProvider = createTripProvider;
    this.setPriceProvider = setPriceProvider;
    this.getTripProvider = getTripProvider;
    this.getAuctionProvider = getAuctionProvider;
    this.listOffersProvider = listOffersProvider;
    this.acceptOfferUseCaseProvider = acceptOfferUseCaseProvider;
    this.rejectOfferUseCaseProvider = rejectOfferUseCaseProvider;
    this.cancelTripUseCaseProvider = cancelTripUseCaseProvider;
  }

  @Override
  public TripViewModel get() {
    // Queries the providers in the exact order of TripViewModel's constructor parameters. Each of
    // the ten parameters has its own use-case type, so a misplaced provider shows up as a compile
    // error rather than a wrong wiring.
    return newInstance(listTripsProvider.get(), getQuoteProvider.get(), createTripProvider.get(), setPriceProvider.get(), getTripProvider.get(), getAuctionProvider.get(), listOffersProvider.get(), acceptOfferUseCaseProvider.get(), rejectOfferUseCaseProvider.get(), cancelTripUseCaseProvider.get());
  }

  /**
   * Plain forward to the constructor with no caching, so every call produces a new factory. The
   * parameter order must match both the constructor and newInstance.
   */
  public static TripViewModel_Factory create(Provider<ListClientTripsUseCase> listTripsProvider,
      Provider<GetTripQuoteUseCase> getQuoteProvider,
      Provider<CreateTripUseCase> createTripProvider,
      Provider<SetTripPriceUseCase> setPriceProvider,
      Provider<GetTripUseCase> getTripProvider, Provider<GetTripAuctionUseCase> getAuctionProvider,
      Provider<ListTripOffersUseCase> listOffersProvider,
      Provider<AcceptTripOfferUseCase> acceptOfferUseCaseProvider,
      Provider<RejectTripOfferUseCase> rejectOfferUseCaseProvider,
      Provider<CancelTripUseCase> cancelTripUseCaseProvider) {
    return new TripViewModel_Factory(listTripsProvider, getQuoteProvider, createTripProvider, setPriceProvider, getTripProvider, getAuctionProvider, listOffersProvider, acceptOfferUseCaseProvider, rejectOfferUseCaseProvider, cancelTripUseCaseProvider);
  }

  /**
   * Builds TripViewModel directly from resolved use cases, bypassing providers. get() relies on
   * it, so any change to the view model's constructor has to be repeated here, in get(), in
   * create() and in the fields.
   */
  public static TripViewModel newInstance(ListClientTripsUseCase listTrips,
      GetTripQuoteUseCase getQuote, CreateTripUseCase createTrip, SetTripPriceUseCase setPrice,
      GetTripUseCase getTrip, GetTripAuctionUseCase getAuction, ListTripOffersUseCase listOffers,
      AcceptTripOfferUseCase acceptOfferUseCase, RejectTripOfferUseCase rejectOfferUseCase,
      CancelTripUseCase cancelTripUseCase) {
    return new TripViewModel(listTrips, getQuote, createTrip, setPrice, getTrip, getAuction, listOffers, acceptOfferUseCase, rejectOfferUseCase, cancelTripUseCase);
  }
}
