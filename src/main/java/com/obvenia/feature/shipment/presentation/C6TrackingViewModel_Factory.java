/*
 * Builds C6TrackingViewModel instances for Dagger from four dependencies: a tracking use case, a
 * share-info use case, the payments repository and Coil's ImageLoader. The factory holds one
 * Provider per dependency. Each get() call asks every provider for a value and passes the values
 * to newInstance, which calls the constructor. create() turns a set of providers into a factory,
 * and newInstance builds directly for callers that already hold all four dependencies. The factory
 * keeps no state beyond its final provider fields.
 */
package com.obvenia.feature.shipment.presentation;

import coil.ImageLoader;

import com.obvenia.feature.payments.domain.PaymentsRepository;
import com.obvenia.feature.shipment.domain.GetShareInfoUseCase;
import com.obvenia.feature.shipment.domain.GetTrackingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class C6TrackingViewModel_Factory implements Factory<C6TrackingViewModel> {
  private final Provider<GetTrackingUseCase> getTrackingProvider;

  private final Provider<GetShareInfoUseCase> getShareInfoProvider;

  private final Provider<PaymentsRepository> paymentsRepoProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public C6TrackingViewModel_Factory(Provider<GetTrackingUseCase> getTrackingProvider,
      Provider<GetShareInfoUseCase> getShareInfoProvider,
      Provider<PaymentsRepository> paymentsRepoProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.getTrackingProvider = getTrackingProvider;
    this.getShareInfoProvider = getShareInfoProvider;
    this.paymentsRepoProvider = paymentsRepoProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public C6TrackingViewModel get() {
    // The providers are queried here on each call rather than when the factory is built. Whether
    // two view models share a dependency therefore depends only on whether that provider caches,
    // and the argument order must match newInstance.
    return newInstance(getTrackingProvider.get(), getShareInfoProvider.get(), paymentsRepoProvider.get(), imageLoaderProvider.get());
  }

  public static C6TrackingViewModel_Factory create(
      Provider<GetTrackingUseCase> getTrackingProvider,
      Provider<GetShareInfoUseCase> getShareInfoProvider,
      Provider<PaymentsRepository> paymentsRepoProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new C6TrackingViewModel_Factory(getTrackingProvider, getShareInfoProvider, paymentsRepoProvider, imageLoaderProvider);
  }

  public static C6TrackingViewModel newInstance(GetTrackingUseCase getTracking,
      GetShareInfoUseCase getShareInfo, PaymentsRepository paymentsRepo,
      ImageLoader imageLoader) {
    return new C6TrackingViewModel(getTracking, getShareInfo, paymentsRepo, imageLoader);
  }
}
