/*
 * Exposes the constant true from TripViewModel_HiltModules.KeyModule as a Dagger Factory of
 * Boolean. Because the factory is stateless, create() returns one shared instance that the JVM
 * creates when the nested holder class is first used.
 */
package com.obvenia.feature.shipment.presentation;

import dagger.internal.Factory;

public final class TripViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TripViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TripViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TripViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TripViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
