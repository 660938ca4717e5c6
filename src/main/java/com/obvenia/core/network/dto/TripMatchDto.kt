/*
 * Describes one trip match received over the network. kotlinx.serialization builds it from JSON,
 * and @SerialName maps each snake_case key to its camelCase property; the nested bid is decoded as
 * MyBidDto.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without defaults (id, code, type, both cities and seatsRequested) are required, so
 * decoding fails if their keys are missing. Any other key may be left out and its default applies;
 * for example, a missing status becomes CREATED and a missing luggage_count becomes 0.
 */
@Serializable
data class TripMatchDto(
    val id: String,
    val code: String,
    val type: String,

    @SerialName("origin_city") val originCity: String,
    @SerialName("origin_detail") val originDetail: String? = null,
    @SerialName("destination_city") val destinationCity: String,
    @SerialName("destination_detail") val destinationDetail: String? = null,

    @SerialName("seats_requested") val seatsRequested: Int,
    @SerialName("luggage_count") val luggageCount: Int = 0,
    @SerialName("stops_requested") val stopsRequested: Int = 0,

    @SerialName("driver_note") val driverNote: String? = null,
    @SerialName("client_name") val clientName: String = "",
    val status: String = "CREATED",

    @SerialName("price_cents") val priceCents: Int? = null,
    @SerialName("bcv_rate") val bcvRate: Double? = null,
    @SerialName("auction_id") val auctionId: String? = null,
    @SerialName("auction_mode") val auctionMode: String? = null,
    @SerialName("auction_expires_at") val auctionExpiresAt: String? = null,
    @SerialName("my_bid") val myBid: MyBidDto? = null,
)
