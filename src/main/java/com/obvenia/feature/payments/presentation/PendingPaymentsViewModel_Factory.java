/*
 * Builds PendingPaymentsViewModel instances for Dagger from a Provider of the PaymentsRepository
 * interface. get resolves the repository on every call and passes it to newInstance, so each call
 * returns a new view model.
 */
package com.obvenia.feature.payments.presentation;

import com.obvenia.feature.payments.domain.PaymentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PendingPaymentsViewModel_Factory implements Factory<PendingPaymentsViewModel> {
  private final Provider<PaymentsRepository> repoProvider;

  public PendingPaymentsViewModel_Factory(Provider<PaymentsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public PendingPaymentsViewModel get() {
    // The repository is resolved on each call and not held, so this factory keeps no state besides
    // the provider.
    return newInstance(repoProvider.get());
  }

  public static PendingPaymentsViewModel_Factory create(Provider<PaymentsRepository> repoProvider) {
    return new PendingPaymentsViewModel_Factory(repoProvider);
  }

  public static PendingPaymentsViewModel newInstance(PaymentsRepository repo) {
    return new PendingPaymentsViewModel(repo);
  }
}
