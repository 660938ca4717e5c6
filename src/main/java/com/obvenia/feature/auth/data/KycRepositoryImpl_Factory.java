/*
 * Turns a KycApi provider into KycRepositoryImpl objects. get pulls one KycApi and passes it to
 * newInstance, producing a new repository on every call.
 */
package com.obvenia.feature.auth.data;

import com.obvenia.core.network.api.KycApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KycRepositoryImpl_Factory implements Factory<KycRepositoryImpl> {
  private final Provider<KycApi> kycApiProvider;

  public KycRepositoryImpl_Factory(Provider<KycApi> kycApiProvider) {
    this.kycApiProvider = kycApiProvider;
  }

  @Override
  public KycRepositoryImpl get() {
    return newInstance(kycApiProvider.get());
  }

  public static KycRepositoryImpl_Factory create(Provider<KycApi> kycApiProvider) {
    return new KycRepositoryImpl_Factory(kycApiProvider);
  }

  /**
   * Builds the repository from a KycApi the caller already holds.
   */
  public static KycRepositoryImpl newInstance(KycApi kycApi) {
    return new KycRepositoryImpl(kycApi);
  }
}
