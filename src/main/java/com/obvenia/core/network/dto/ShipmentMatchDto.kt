/*
 * Holds one shipment as exchanged over the network in JSON, mapping the snake_case keys to Kotlin
 * properties, with nullable auction fields that stay null when the payload omits them.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to their defaults, for example weight 1.0, size "M" and status "CREATED", but
 * id, trackingCode, originCity and destinationCity have none, so a payload missing any of them
 * fails to decode.
 */
@Serializable
data class ShipmentMatchDto(
    val id: String,
    @SerialName("tracking_code") val trackingCode: String,
    @SerialName("origin_city") val originCity: String,
    @SerialName("destination_city") val destinationCity: String,
    @SerialName("weight_declared") val weightDeclared: Double = 1.0,
    @SerialName("size_declared") val sizeDeclared: String = "M",
    @SerialName("declared_content") val declaredContent: String = "",
    @SerialName("receiver_name") val receiverName: String = "",
    val status: String = "CREATED",
    @SerialName("price_cents") val priceCents: Int? = null,
    @SerialName("bcv_rate") val bcvRate: Double? = null,
    @SerialName("eta_at") val etaAt: String? = null,
    // Campos de subasta.
    @SerialName("auction_id") val auctionId: String? = null,
    @SerialName("auction_mode") val auctionMode: String? = null,
    @SerialName("auction_expires_at") val auctionExpiresAt: String? = null,
    @SerialName("my_bid") val myBid: MyBidDto? = null,
)
