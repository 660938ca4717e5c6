/*
 * Maps a shipment record between snake_case JSON keys and Kotlin properties through
 * kotlinx.serialization, keeping timestamps as raw strings and the price as whole cents.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys absent from the JSON take the listed defaults, so only id, tracking_code, origin_city and
 * destination_city must be present; if one is missing, decoding throws.
 */
@Serializable
data class ShipmentDto(
    val id: String,
    @SerialName("tracking_code") val trackingCode: String,
    @SerialName("share_token") val shareToken: String? = null,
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
    @SerialName("created_at") val createdAt: String? = null,
)
