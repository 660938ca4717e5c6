/*
 * Builds DriverProfileViewModel instances for Dagger from a Provider of the PaymentsRepository
 * interface. get resolves the repository on every call and passes it to newInstance, so each call
 * returns a new view model.
 */
package com.obvenia.feature.payments.presentation;

import com.obvenia.feature.payments.domain.PaymentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverProfileViewModel_Factory implements Factory<DriverProfileViewModel> {
  private final Provider<PaymentsRepository> repoProvider;

  public DriverProfileViewModel_Factory(Provider<PaymentsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public DriverProfileViewModel get() {
    // The repository is not cached here, so its sharing between view models depends on the
    // Provider that was passed in.
    return newInstance(repoProvider.get());
  }

  public static DriverProfileViewModel_Factory create(Provider<PaymentsRepository> repoProvider) {
    return new DriverProfileViewModel_Factory(repoProvider);
  }

  public static DriverProfileViewModel newInstance(PaymentsRepository repo) {
    return new DriverProfileViewModel(repo);
  }
}
