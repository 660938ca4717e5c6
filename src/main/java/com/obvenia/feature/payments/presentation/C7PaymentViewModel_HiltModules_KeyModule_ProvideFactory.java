/*
 * Exposes KeyModule.provide for C7PaymentViewModel as a Dagger Factory of Boolean, where get boxes
 * the true that provide returns.
 */
package com.obvenia.feature.payments.presentation;

import dagger.internal.Factory;

public final class C7PaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static C7PaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Shares one instance, which InstanceHolder builds lazily on first use.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return C7PaymentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final C7PaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new C7PaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
