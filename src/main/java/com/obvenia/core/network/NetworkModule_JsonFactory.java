/*
 * Supplies the Json from NetworkModule.json() to Dagger and throws if it is null. The factory has
 * no inputs, so every create() returns one instance, built lazily when InstanceHolder is first
 * loaded.
 */
package com.obvenia.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

public final class NetworkModule_JsonFactory implements Factory<Json> {
  @Override
  public Json get() {
    return json();
  }

  public static NetworkModule_JsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Json json() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.json());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_JsonFactory INSTANCE = new NetworkModule_JsonFactory();
  }
}
