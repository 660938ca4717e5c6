/*
 * Builds PaymentsRepositoryImpl for Dagger from a Provider of PaymentsApi. get resolves the api
 * and calls newInstance each time, so this factory keeps no repository between calls.
 */
package com.obvenia.feature.payments.data;

import com.obvenia.core.network.api.PaymentsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentsRepositoryImpl_Factory implements Factory<PaymentsRepositoryImpl> {
  private final Provider<PaymentsApi> apiProvider;

  public PaymentsRepositoryImpl_Factory(Provider<PaymentsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PaymentsRepositoryImpl get() {
    // A fresh repository is built on every call, wrapping whatever PaymentsApi the provider
    // returns.
    return newInstance(apiProvider.get());
  }

  public static PaymentsRepositoryImpl_Factory create(Provider<PaymentsApi> apiProvider) {
    return new PaymentsRepositoryImpl_Factory(apiProvider);
  }

  public static PaymentsRepositoryImpl newInstance(PaymentsApi api) {
    return new PaymentsRepositoryImpl(api);
  }
}
