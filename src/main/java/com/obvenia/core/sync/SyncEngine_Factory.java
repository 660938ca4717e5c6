/*
 * Builds SyncEngine objects through Dagger's Factory interface. The constructor, or the static
 * create method, stores five providers. Each get call resolves all five and passes them to
 * newInstance, which calls the SyncEngine constructor directly. The factory caches nothing, so
 * whether instances are shared depends only on the providers it was given.
 */
package com.obvenia.core.sync;

import android.content.Context;

import com.obvenia.core.network.api.DriverApi;
import com.obvenia.core.network.api.SyncApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

public final class SyncEngine_Factory implements Factory<SyncEngine> {
  /**
   * The five provider fields are final and set once, so the factory holds no mutable state of its
   * own.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SyncQueueRepository> queueProvider;

  private final Provider<SyncApi> syncApiProvider;

  private final Provider<DriverApi> driverApiProvider;

  private final Provider<Json> jsonProvider;

  public SyncEngine_Factory(Provider<Context> contextProvider,
      Provider<SyncQueueRepository> queueProvider, Provider<SyncApi> syncApiProvider,
      Provider<DriverApi> driverApiProvider, Provider<Json> jsonProvider) {
    this.contextProvider = contextProvider;
    this.queueProvider = queueProvider;
    this.syncApiProvider = syncApiProvider;
    this.driverApiProvider = driverApiProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public SyncEngine get() {
    // Providers are called in constructor order: context, queue, sync API, driver API, then Json.
    // An exception from any of them ends get before a SyncEngine is built.
    return newInstance(contextProvider.get(), queueProvider.get(), syncApiProvider.get(), driverApiProvider.get(), jsonProvider.get());
  }

  public static SyncEngine_Factory create(Provider<Context> contextProvider,
      Provider<SyncQueueRepository> queueProvider, Provider<SyncApi> syncApiProvider,
      Provider<DriverApi> driverApiProvider, Provider<Json> jsonProvider) {
    return new SyncEngine_Factory(contextProvider, queueProvider, syncApiProvider, driverApiProvider, jsonProvider);
  }

  /**
   * Lets callers that already hold the five values build the engine without going through
   * providers.
   */
  public static SyncEngine newInstance(Context context, SyncQueueRepository queue,
      SyncApi syncApi, DriverApi driverApi, Json json) {
    return new SyncEngine(context, queue, syncApi, driverApi, json);
  }
}
