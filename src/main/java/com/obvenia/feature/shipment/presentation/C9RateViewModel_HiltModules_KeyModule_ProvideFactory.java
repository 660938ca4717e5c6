/*
 * Exposes the constant true from C9RateViewModel_HiltModules.KeyModule as a Dagger Factory of
 * Boolean. Because the factory is stateless, create() returns one shared instance that the JVM
 * builds when the nested holder class is first used.
 */
package com.obvenia.feature.shipment.presentation;

import dagger.internal.Factory;

public final class C9RateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static C9RateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return C9RateViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final C9RateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new C9RateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
