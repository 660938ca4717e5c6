/*
 * Supplies LegalRepositoryImpl through Dagger's Factory interface. The LegalApi provider is stored
 * once, and each get resolves it and passes the result to newInstance, which constructs a fresh
 * repository.
 */
package com.obvenia.feature.auth.data;

import com.obvenia.core.network.api.LegalApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegalRepositoryImpl_Factory implements Factory<LegalRepositoryImpl> {
  private final Provider<LegalApi> legalApiProvider;

  public LegalRepositoryImpl_Factory(Provider<LegalApi> legalApiProvider) {
    this.legalApiProvider = legalApiProvider;
  }

  @Override
  public LegalRepositoryImpl get() {
    return newInstance(legalApiProvider.get());
  }

  public static LegalRepositoryImpl_Factory create(Provider<LegalApi> legalApiProvider) {
    return new LegalRepositoryImpl_Factory(legalApiProvider);
  }

  /**
   * Static route for callers holding a LegalApi; it skips the provider entirely.
   */
  public static LegalRepositoryImpl newInstance(LegalApi legalApi) {
    return new LegalRepositoryImpl(legalApi);
  }
}
