package com.obvenia.feature.shipment.data

import android.content.Context
import coil.ImageLoader
import com.obvenia.feature.shipment.domain.ShipmentRepository
import com.obvenia.feature.shipment.domain.TripRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient

/** Cablea los repositorios de envíos y viajes, y el ImageLoader de Coil sobre el OkHttpClient. */
@Module
@InstallIn(SingletonComponent::class)
abstract class ShipmentDataModule {

    @Binds
    @Singleton
    abstract fun bindShipmentRepository(impl: ShipmentRepositoryImpl): ShipmentRepository

    @Binds
    @Singleton
    abstract fun bindTripRepository(impl: TripRepositoryImpl): TripRepository

    companion object {
        /** Evidence photos load through the app's OkHttpClient, so they carry its bearer header. */
        @Provides
        @Singleton
        fun imageLoader(@ApplicationContext ctx: Context, client: OkHttpClient): ImageLoader =
            ImageLoader.Builder(ctx).okHttpClient(client).build()
    }
}
