/*
 * Creates RequestPasswordResetUseCase for Dagger. get resolves an AuthRepository from the stored
 * provider and hands it to newInstance, which constructs a fresh use case on each call.
 */
package com.obvenia.feature.auth.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestPasswordResetUseCase_Factory implements Factory<RequestPasswordResetUseCase> {
  private final Provider<AuthRepository> repoProvider;

  public RequestPasswordResetUseCase_Factory(Provider<AuthRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public RequestPasswordResetUseCase get() {
    return newInstance(repoProvider.get());
  }

  public static RequestPasswordResetUseCase_Factory create(Provider<AuthRepository> repoProvider) {
    return new RequestPasswordResetUseCase_Factory(repoProvider);
  }

  /**
   * Shares its AuthRepository input type with ChangePasswordUseCase_Factory.
   */
  public static RequestPasswordResetUseCase newInstance(AuthRepository repo) {
    return new RequestPasswordResetUseCase(repo);
  }
}
