/*
 * Builds ForgotPasswordViewModel instances for Dagger from a Provider of
 * RequestPasswordResetUseCase. get resolves the use case on every call and passes it to
 * newInstance, so each call returns a new view model, while create only wraps the provider.
 */
package com.obvenia.feature.auth.presentation;

import com.obvenia.feature.auth.domain.RequestPasswordResetUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private final Provider<RequestPasswordResetUseCase> requestResetProvider;

  public ForgotPasswordViewModel_Factory(
      Provider<RequestPasswordResetUseCase> requestResetProvider) {
    this.requestResetProvider = requestResetProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // The provider is not cached here, so the use case's lifetime is set by the Provider given to
    // the constructor.
    return newInstance(requestResetProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(
      Provider<RequestPasswordResetUseCase> requestResetProvider) {
    return new ForgotPasswordViewModel_Factory(requestResetProvider);
  }

  /**
   * Usable without Dagger when a use case is already at hand.
   */
  public static ForgotPasswordViewModel newInstance(
      RequestPasswordResetUseCase requestPasswordResetUseCase) {
    return new ForgotPasswordViewModel(requestPasswordResetUseCase);
  }
}
