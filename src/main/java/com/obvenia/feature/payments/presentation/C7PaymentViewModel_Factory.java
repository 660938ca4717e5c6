/*
 * Builds C7PaymentViewModel instances for Dagger from a Provider of the PaymentsRepository
 * interface. get resolves the repository on every call and passes it to newInstance, so each call
 * returns a new view model.
 */
package com.obvenia.feature.payments.presentation;

import com.obvenia.feature.payments.domain.PaymentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class C7PaymentViewModel_Factory implements Factory<C7PaymentViewModel> {
  private final Provider<PaymentsRepository> repoProvider;

  public C7PaymentViewModel_Factory(Provider<PaymentsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public C7PaymentViewModel get() {
    // The dependency is the PaymentsRepository interface, so whichever binding Dagger holds for it
    // is what gets injected.
    return newInstance(repoProvider.get());
  }

  public static C7PaymentViewModel_Factory create(Provider<PaymentsRepository> repoProvider) {
    return new C7PaymentViewModel_Factory(repoProvider);
  }

  public static C7PaymentViewModel newInstance(PaymentsRepository repo) {
    return new C7PaymentViewModel(repo);
  }
}
