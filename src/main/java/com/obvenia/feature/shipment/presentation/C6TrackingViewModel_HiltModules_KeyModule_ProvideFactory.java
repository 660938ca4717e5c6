/*
 * Exposes the constant true from C6TrackingViewModel_HiltModules.KeyModule as a Dagger Factory of
 * Boolean. Because the factory is stateless, create() hands back one shared instance held in a
 * nested holder class that the JVM initializes on first use.
 */
package com.obvenia.feature.shipment.presentation;

import dagger.internal.Factory;

public final class C6TrackingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static C6TrackingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return C6TrackingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final C6TrackingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new C6TrackingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
