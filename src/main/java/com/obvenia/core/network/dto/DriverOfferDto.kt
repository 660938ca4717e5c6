/*
 * Decodes a driver offer from snake_case JSON; expires_at stays a raw string, and a missing
 * shipment or trip becomes null.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DriverOfferDto(
    @SerialName("auction_id") val auctionId: String,
    @SerialName("expires_at") val expiresAt: String,
    val shipment: ShipmentMatchDto? = null,
    val trip: TripMatchDto? = null,
)
