/*
 * Supplies UploadDocumentUseCase through Dagger's Factory interface. get pulls a KycRepository
 * from the stored provider and wraps it in a new use case via newInstance.
 */
package com.obvenia.feature.auth.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadDocumentUseCase_Factory implements Factory<UploadDocumentUseCase> {
  private final Provider<KycRepository> repoProvider;

  public UploadDocumentUseCase_Factory(Provider<KycRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public UploadDocumentUseCase get() {
    return newInstance(repoProvider.get());
  }

  public static UploadDocumentUseCase_Factory create(Provider<KycRepository> repoProvider) {
    return new UploadDocumentUseCase_Factory(repoProvider);
  }

  /**
   * Takes the same KycRepository type as GetKycStatusUseCase_Factory.
   */
  public static UploadDocumentUseCase newInstance(KycRepository repo) {
    return new UploadDocumentUseCase(repo);
  }
}
