/*
 * Supplies Retrofit to Dagger: get() takes an OkHttpClient from clientProvider and then a Json
 * from jsonProvider, and passes both to NetworkModule.INSTANCE.retrofit. Each create() builds a
 * new factory around the two providers.
 */
package com.obvenia.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_RetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Json> jsonProvider;

  public NetworkModule_RetrofitFactory(Provider<OkHttpClient> clientProvider,
      Provider<Json> jsonProvider) {
    this.clientProvider = clientProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public Retrofit get() {
    return retrofit(clientProvider.get(), jsonProvider.get());
  }

  public static NetworkModule_RetrofitFactory create(Provider<OkHttpClient> clientProvider,
      Provider<Json> jsonProvider) {
    return new NetworkModule_RetrofitFactory(clientProvider, jsonProvider);
  }

  /**
   * Callable without providers; checkNotNullFromProvides throws rather than return a null Retrofit
   * from the module.
   */
  public static Retrofit retrofit(OkHttpClient client, Json json) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.retrofit(client, json));
  }
}
