/*
 * Supplies GetLegalDocsUseCase by resolving the stored LegalRepository provider on each get and
 * passing the result to newInstance. This builds a new use case every time.
 */
package com.obvenia.feature.auth.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLegalDocsUseCase_Factory implements Factory<GetLegalDocsUseCase> {
  private final Provider<LegalRepository> repoProvider;

  public GetLegalDocsUseCase_Factory(Provider<LegalRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetLegalDocsUseCase get() {
    return newInstance(repoProvider.get());
  }

  public static GetLegalDocsUseCase_Factory create(Provider<LegalRepository> repoProvider) {
    return new GetLegalDocsUseCase_Factory(repoProvider);
  }

  /**
   * The same LegalRepository type also feeds AcceptLegalDocUseCase_Factory.
   */
  public static GetLegalDocsUseCase newInstance(LegalRepository repo) {
    return new GetLegalDocsUseCase(repo);
  }
}
