/*
 * Exposes KeyModule.provide for PendingPaymentsViewModel as a Dagger Factory of Boolean, where get
 * boxes the true that provide returns.
 */
package com.obvenia.feature.payments.presentation;

import dagger.internal.Factory;

public final class PendingPaymentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PendingPaymentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns a single shared instance, which InstanceHolder builds the first time it is accessed.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PendingPaymentsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PendingPaymentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PendingPaymentsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
