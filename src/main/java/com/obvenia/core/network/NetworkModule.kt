/*
 * Builds the one shared HTTP stack for dependency injection: a JSON setup, an OkHttp client and a
 * Retrofit instance, from which every API interface is created. On each request the client adds
 * the bearer token through AuthInterceptor. On a 401, TokenAuthenticator refreshes the tokens
 * through AuthApi. AuthApi runs on this same client, so it is injected lazily. Both base URLs come
 * from the system property obvenia.api when it is set, and from the fixed host otherwise.
 */
package com.obvenia.core.network

import com.obvenia.core.common.SessionTokenManager
import com.obvenia.core.network.api.AuthApi
import com.obvenia.core.network.api.DriverApi
import com.obvenia.core.network.api.KycApi
import com.obvenia.core.network.api.LegalApi
import com.obvenia.core.network.api.NotificationsApi
import com.obvenia.core.network.api.OffersApi
import com.obvenia.core.network.api.PaymentsApi
import com.obvenia.core.network.api.PricingApi
import com.obvenia.core.network.api.ShipmentApi
import com.obvenia.core.network.api.SyncApi
import com.obvenia.core.network.api.TripApi
import com.obvenia.core.network.api.WalletApi
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /** The versioned API root. The setting obvenia.api (a host root) points the app elsewhere. */
    private val BASE_URL get() = System.getProperty("obvenia.api")?.let { "$it/v1/" } ?: "https://api.shipping-service.example/v1/"

    /** Non-versioned host root. */
    val WEB_BASE_URL get() = System.getProperty("obvenia.api") ?: "https://api.shipping-service.example"

    @Provides
    @Singleton
    fun json(): Json = Json {
        ignoreUnknownKeys = true   // forward-compatible with new server fields
        // Properties left at their default values are still written into request bodies; without
        // this, kotlinx.serialization leaves them out.
        encodeDefaults = true
    }

    /**
     * Logging is added after AuthInterceptor, so it sees requests that already carry the header.
     * At BASIC it logs only request and response lines, not headers.
     */
    @Provides
    @Singleton
    fun okHttpClient(session: SessionTokenManager, authApi: Lazy<AuthApi>): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(session))
            // Lazy<AuthApi> breaks the DI cycle: AuthApi is built on this client, the authenticator refreshes through it.
            .authenticator(TokenAuthenticator(session, authApi))
            .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC })
            .build()

    @Provides
    @Singleton
    fun retrofit(client: OkHttpClient, json: Json): Retrofit =
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()

    /**
     * Each API is a Retrofit proxy over the shared client, so all of them get the bearer header
     * and the 401 refresh, except the public auth paths, which AuthInterceptor and
     * TokenAuthenticator both skip.
     */
    @Provides @Singleton fun authApi(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)
    @Provides @Singleton fun kycApi(retrofit: Retrofit): KycApi = retrofit.create(KycApi::class.java)
    @Provides @Singleton fun driverApi(retrofit: Retrofit): DriverApi = retrofit.create(DriverApi::class.java)
    @Provides @Singleton fun shipmentApi(retrofit: Retrofit): ShipmentApi = retrofit.create(ShipmentApi::class.java)
    @Provides @Singleton fun pricingApi(retrofit: Retrofit): PricingApi = retrofit.create(PricingApi::class.java)
    @Provides @Singleton fun legalApi(retrofit: Retrofit): LegalApi = retrofit.create(LegalApi::class.java)
    @Provides @Singleton fun offersApi(retrofit: Retrofit): OffersApi = retrofit.create(OffersApi::class.java)
    @Provides @Singleton fun notificationsApi(retrofit: Retrofit): NotificationsApi = retrofit.create(NotificationsApi::class.java)
    @Provides @Singleton fun syncApi(retrofit: Retrofit): SyncApi = retrofit.create(SyncApi::class.java)
    @Provides @Singleton fun walletApi(retrofit: Retrofit): WalletApi = retrofit.create(WalletApi::class.java)
    @Provides @Singleton fun paymentsApi(retrofit: Retrofit): PaymentsApi = retrofit.create(PaymentsApi::class.java)
    @Provides @Singleton fun tripApi(retrofit: Retrofit): TripApi = retrofit.create(TripApi::class.java)
}
