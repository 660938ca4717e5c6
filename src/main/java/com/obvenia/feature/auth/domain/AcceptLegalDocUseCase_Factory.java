/*
 * Supplies AcceptLegalDocUseCase through Dagger. get obtains a LegalRepository from the stored
 * provider and wraps it in a new use case via newInstance.
 */
package com.obvenia.feature.auth.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptLegalDocUseCase_Factory implements Factory<AcceptLegalDocUseCase> {
  private final Provider<LegalRepository> repoProvider;

  public AcceptLegalDocUseCase_Factory(Provider<LegalRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public AcceptLegalDocUseCase get() {
    return newInstance(repoProvider.get());
  }

  public static AcceptLegalDocUseCase_Factory create(Provider<LegalRepository> repoProvider) {
    return new AcceptLegalDocUseCase_Factory(repoProvider);
  }

  /**
   * Accepts any LegalRepository value. The binding in the graph decides which implementation the
   * use case receives.
   */
  public static AcceptLegalDocUseCase newInstance(LegalRepository repo) {
    return new AcceptLegalDocUseCase(repo);
  }
}
