/*
 * Carries a price as whole cents under the price_cents key; mode defaults to null when absent.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SetPriceRequestDto(
    @SerialName("price_cents") val priceCents: Int,
    val mode: String? = null,
)
