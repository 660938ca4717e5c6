/*
 * Holds one trip record exchanged as JSON, with kotlinx.serialization mapping the snake_case keys
 * to Kotlin properties.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, a missing key takes the property's default, so status becomes CREATED and the
 * luggage and stop counts become 0. Decoding fails if id, code, type, either city or
 * seatsRequested is absent, because these have no default.
 */
@Serializable
data class TripDto(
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
    @SerialName("departure_date") val departureDate: String = "",
    val status: String = "CREATED",
    @SerialName("price_cents") val priceCents: Int? = null,
    @SerialName("bcv_rate") val bcvRate: Double? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
