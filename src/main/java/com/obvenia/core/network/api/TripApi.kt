/*
 * Declares trip calls that mirror the shipment ones: list, get, create, cancel, offers, auction
 * and price, keyed by the trip id in {id}. The exception is quote, whose path sits under pricing
 * rather than trips.
 */
package com.obvenia.core.network.api

import com.obvenia.core.network.dto.AuctionDto
import com.obvenia.core.network.dto.BidDto
import com.obvenia.core.network.dto.CreateTripRequestDto
import com.obvenia.core.network.dto.SetPriceRequestDto
import com.obvenia.core.network.dto.TripDto
import com.obvenia.core.network.dto.TripQuoteDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Endpoints de viajes bajo `trips`. */
interface TripApi {

    @GET("trips")
    suspend fun list(): List<TripDto>

    @GET("trips/{id}")
    suspend fun get(@Path("id") id: String): TripDto

    @POST("trips")
    suspend fun create(@Body body: CreateTripRequestDto): TripDto

    @POST("trips/{id}/cancel")
    suspend fun cancel(@Path("id") id: String): TripDto

    @GET("trips/{id}/offers")
    suspend fun getOffers(@Path("id") id: String): List<BidDto>

    /**
     * Accepting a bid returns the updated TripDto in the same call.
     */
    @POST("trips/{id}/offers/{bidId}/accept")
    suspend fun acceptOffer(
        @Path("id") id: String,
        @Path("bidId") bidId: String,
    ): TripDto

    /**
     * The Unit return drops the body, but a non-2xx status still throws HttpException.
     */
    @POST("trips/{id}/offers/{bidId}/reject")
    suspend fun rejectOffer(
        @Path("id") id: String,
        @Path("bidId") bidId: String,
    )

    /**
     * Sends all four inputs as URL-encoded query parameters, and seats goes as its decimal string,
     * for example seats=3.
     */
    @GET("pricing/trip-quote")
    suspend fun quote(
        @Query("type") type: String,
        @Query("origin_city") originCity: String,
        @Query("destination_city") destinationCity: String,
        @Query("seats") seats: Int,
    ): TripQuoteDto

    @GET("trips/{id}/auction")
    suspend fun getAuction(@Path("id") id: String): AuctionDto

    @POST("trips/{id}/price")
    suspend fun setPrice(
        @Path("id") id: String,
        @Body body: SetPriceRequestDto,
    ): TripDto
}
