/*
 * Models a bid's JSON form, mapping snake_case keys onto Kotlin properties.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only driverRating may be absent; amount is whole cents; type, status and timestamp stay raw
 * strings.
 */
@Serializable
data class MyBidDto(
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
