/*
 * Holds one bid as kotlinx.serialization maps it, renaming the snake_case JSON keys to camelCase
 * properties.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only driver_rating may be left out of the JSON, decoding as null; a missing key for any other
 * field makes decoding fail.
 */
@Serializable
data class BidDto(
    val id: String,
    @SerialName("auction_id") val auctionId: String,
    @SerialName("driver_id") val driverId: String,
    @SerialName("driver_name") val driverName: String,
    @SerialName("driver_rating") val driverRating: Double? = null,
    @SerialName("amount_cents") val amountCents: Int,
    val type: String,
    val status: String,
    @SerialName("created_at") val createdAt: String,
)
