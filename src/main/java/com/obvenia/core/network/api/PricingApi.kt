/*
 * Declares one quote call. All four arguments go in the URL-encoded query string, and weight is
 * converted with toString, so 2.5 is sent as weight_declared=2.5.
 */
package com.obvenia.core.network.api

import com.obvenia.core.network.dto.PricingQuoteDto
import retrofit2.http.GET
import retrofit2.http.Query

/** Endpoint de cotización de paquetería. */
interface PricingApi {

    @GET("pricing/quote")
    suspend fun quote(
        @Query("origin_city") originCity: String,
        @Query("destination_city") destinationCity: String,
        @Query("weight_declared") weight: Double,
        @Query("size_declared") size: String,
    ): PricingQuoteDto
}
