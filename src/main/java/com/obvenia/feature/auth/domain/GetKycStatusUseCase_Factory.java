/*
 * Dagger factory for GetKycStatusUseCase. get asks the KycRepository provider for a value and
 * builds a new use case around it through newInstance.
 */
package com.obvenia.feature.auth.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetKycStatusUseCase_Factory implements Factory<GetKycStatusUseCase> {
  private final Provider<KycRepository> repoProvider;

  public GetKycStatusUseCase_Factory(Provider<KycRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetKycStatusUseCase get() {
    return newInstance(repoProvider.get());
  }

  public static GetKycStatusUseCase_Factory create(Provider<KycRepository> repoProvider) {
    return new GetKycStatusUseCase_Factory(repoProvider);
  }

  /**
   * Direct construction for callers that already have a KycRepository.
   */
  public static GetKycStatusUseCase newInstance(KycRepository repo) {
    return new GetKycStatusUseCase(repo);
  }
}
