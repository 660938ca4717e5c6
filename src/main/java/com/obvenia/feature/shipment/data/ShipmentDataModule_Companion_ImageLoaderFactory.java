/*
 * Supplies a Coil ImageLoader to Dagger. get() pulls a Context and an OkHttpClient from the two
 * providers and passes both to the static imageLoader method, which builds the loader through
 * ShipmentDataModule.Companion.imageLoader.
 */
package com.obvenia.feature.shipment.data;

import android.content.Context;

import coil.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ShipmentDataModule_Companion_ImageLoaderFactory implements Factory<ImageLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> clientProvider;

  public ShipmentDataModule_Companion_ImageLoaderFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> clientProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ImageLoader get() {
    // Both providers are asked again on every call, the context first and then the client.
    return imageLoader(contextProvider.get(), clientProvider.get());
  }

  public static ShipmentDataModule_Companion_ImageLoaderFactory create(
      Provider<Context> contextProvider, Provider<OkHttpClient> clientProvider) {
    return new ShipmentDataModule_Companion_ImageLoaderFactory(contextProvider, clientProvider);
  }

  public static ImageLoader imageLoader(Context context, OkHttpClient client) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never hands back a null loader.
    return Preconditions.checkNotNullFromProvides(ShipmentDataModule.Companion.imageLoader(context, client));
  }
}
