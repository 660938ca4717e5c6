/*
 * Decodes one driver trip from JSON with kotlinx.serialization, mapping snake_case keys onto
 * camelCase properties through @SerialName. A property with a default may be missing from the
 * JSON. If id, code, type, origin_city, destination_city or seats_requested is missing, decoding
 * throws.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Money is held as whole cents in Int: priceCents 1250 means 12.50. priceCents, commissionCents
 * and bcvRate stay null when not sent. A missing status decodes as "ASSIGNED".
 */
@Serializable
data class DriverTripDto(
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
    val status: String = "ASSIGNED",
    @SerialName("price_cents") val priceCents: Int? = null,
    @SerialName("bcv_rate") val bcvRate: Double? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("client_name") val clientName: String = "",
    @SerialName("client_phone") val clientPhone: String = "",
    @SerialName("commission_cents") val commissionCents: Int? = null,
    @SerialName("boarded_at") val boardedAt: String? = null,
    @SerialName("completed_at") val completedAt: String? = null
)
