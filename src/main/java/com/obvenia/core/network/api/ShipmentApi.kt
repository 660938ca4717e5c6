/*
 * Declares the sender's shipment calls, covering create, offers, price, tracking, cancel and
 * rating. Every call after create takes the shipment id as {id}. The offer calls also take a bidId
 * that pairs with the offers listed by getOffers for the same shipment.
 */
package com.obvenia.core.network.api

import com.obvenia.core.network.dto.AuctionDto
import com.obvenia.core.network.dto.BidDto
import com.obvenia.core.network.dto.CreateShipmentRequestDto
import com.obvenia.core.network.dto.RateShipmentRequestDto
import com.obvenia.core.network.dto.RatingResultDto
import com.obvenia.core.network.dto.SenderTrackingDto
import com.obvenia.core.network.dto.SetPriceRequestDto
import com.obvenia.core.network.dto.ShipmentCreatedDto
import com.obvenia.core.network.dto.ShipmentDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** Endpoints de paquetería. */
interface ShipmentApi {

    /**
     * Returns a ShipmentCreatedDto, which is a different type from the ShipmentDto that get and
     * list return.
     */
    @POST("shipments")
    suspend fun create(@Body body: CreateShipmentRequestDto): ShipmentCreatedDto

    /**
     * Takes no paging or filter parameters, so the full list comes back in one response.
     */
    @GET("shipments")
    suspend fun list(): List<ShipmentDto>

    @GET("shipments/{id}")
    suspend fun get(@Path("id") id: String): ShipmentDto

    @POST("shipments/{id}/cancel")
    suspend fun cancel(@Path("id") id: String): ShipmentDto

    @GET("shipments/{id}/tracking")
    suspend fun tracking(@Path("id") id: String): SenderTrackingDto

    @GET("shipments/{id}/offers")
    suspend fun getOffers(@Path("id") id: String): List<BidDto>

    /**
     * Both ids are URL-encoded into the path. Accepting returns the updated ShipmentDto.
     */
    @POST("shipments/{id}/offers/{bidId}/accept")
    suspend fun acceptOffer(
        @Path("id") id: String,
        @Path("bidId") bidId: String,
    ): ShipmentDto

    /**
     * The Unit return drops the body, but a non-2xx status still throws HttpException.
     */
    @POST("shipments/{id}/offers/{bidId}/reject")
    suspend fun rejectOffer(
        @Path("id") id: String,
        @Path("bidId") bidId: String,
    )

    /** Info de la subasta del envío. */
    @GET("shipments/{id}/auction")
    suspend fun getAuction(@Path("id") id: String): AuctionDto

    /** Fija el precio del envío. */
    @POST("shipments/{id}/price")
    suspend fun setPrice(
        @Path("id") id: String,
        @Body body: SetPriceRequestDto,
    ): ShipmentDto

    /** Calificación del envío. */
    @POST("shipments/{id}/rate")
    suspend fun rate(
        @Path("id") id: String,
        @Body body: RateShipmentRequestDto,
    ): RatingResultDto
}
