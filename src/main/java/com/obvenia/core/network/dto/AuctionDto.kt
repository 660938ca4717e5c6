package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Subasta de un envío o viaje; the same shape serves both.
 */
@Serializable
data class AuctionDto(
    val id: String,
    val mode: String,
    @SerialName("price_cents") val priceCents: Int,
    val status: String,
    @SerialName("expires_at") val expiresAt: String,
)
