/*
 * Creates ChangePasswordUseCase objects. Each get resolves an AuthRepository from the stored
 * provider and passes it to newInstance, which calls the use case constructor.
 */
package com.obvenia.feature.auth.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordUseCase_Factory implements Factory<ChangePasswordUseCase> {
  private final Provider<AuthRepository> repoProvider;

  public ChangePasswordUseCase_Factory(Provider<AuthRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ChangePasswordUseCase get() {
    return newInstance(repoProvider.get());
  }

  public static ChangePasswordUseCase_Factory create(Provider<AuthRepository> repoProvider) {
    return new ChangePasswordUseCase_Factory(repoProvider);
  }

  /**
   * Typed on AuthRepository, so the implementation bound to that type is the one the use case
   * calls.
   */
  public static ChangePasswordUseCase newInstance(AuthRepository repo) {
    return new ChangePasswordUseCase(repo);
  }
}
