/*
 * Decodes a trip price quote from snake_case JSON keys; only type, origin_city and
 * destination_city must be present.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing numeric key falls back to one seat or to zero, so a zero price, range, ETA or bcv_rate
 * can mean the server sent nothing.
 */
@Serializable
data class TripQuoteDto(
    val type: String,
    @SerialName("origin_city")
    val originCity: String,
    @SerialName("destination_city")
    val destinationCity: String,
    val seats: Int = 1,
    @SerialName("suggested_price_cents")
    val suggestedPriceCents: Int = 0,
    @SerialName("min_cents")
    val minCents: Int = 0,
    @SerialName("max_cents")
    val maxCents: Int = 0,
    @SerialName("eta_hours")
    val etaHours: Double = 0.0,
    @SerialName("bcv_rate")
    val bcvRate: Double = 0.0,
)
