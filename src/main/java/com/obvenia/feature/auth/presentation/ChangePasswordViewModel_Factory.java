/*
 * Builds ChangePasswordViewModel instances for Dagger from a Provider of ChangePasswordUseCase.
 * get resolves the use case on every call and passes it to newInstance, so each call returns a new
 * view model, while create only wraps the provider.
 */
package com.obvenia.feature.auth.presentation;

import com.obvenia.feature.auth.domain.ChangePasswordUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  private final Provider<ChangePasswordUseCase> changePasswordProvider;

  public ChangePasswordViewModel_Factory(
      Provider<ChangePasswordUseCase> changePasswordProvider) {
    this.changePasswordProvider = changePasswordProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    // The provider is read on each call rather than cached here, so whether the use case is shared
    // depends on the Provider that was passed in.
    return newInstance(changePasswordProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(
      Provider<ChangePasswordUseCase> changePasswordProvider) {
    return new ChangePasswordViewModel_Factory(changePasswordProvider);
  }

  /**
   * Takes a ready-built use case, so callers that already hold one can skip the Provider.
   */
  public static ChangePasswordViewModel newInstance(ChangePasswordUseCase changePasswordUseCase) {
    return new ChangePasswordViewModel(changePasswordUseCase);
  }
}
