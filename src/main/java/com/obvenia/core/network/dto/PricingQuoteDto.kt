/*
 * Serializable pricing quote between two cities, mapping snake_case JSON keys to camelCase
 * properties.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only originCity and destinationCity are required; when other keys are absent, etaAt decodes to
 * null and the numeric fields decode to zero.
 */
@Serializable
data class PricingQuoteDto(
    @SerialName("origin_city") val originCity: String,
    @SerialName("destination_city") val destinationCity: String,
    @SerialName("eta_at") val etaAt: String? = null,
    @SerialName("eta_hours") val etaHours: Double = 0.0,
    @SerialName("suggested_price_cents") val suggestedPriceCents: Int = 0,
    @SerialName("min_cents") val minCents: Int = 0,
    @SerialName("max_cents") val maxCents: Int = 0,
    @SerialName("bcv_rate") val bcvRate: Double = 0.0,
)
