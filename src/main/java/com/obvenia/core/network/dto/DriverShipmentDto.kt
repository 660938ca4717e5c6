/*
 * Describes one shipment as sent to a driver, mapping the JSON's snake_case keys onto Kotlin
 * properties through kotlinx.serialization.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys with defaults may be missing from the JSON and decode to these values, with absent nullable
 * fields becoming null; id, trackingCode, originCity and destinationCity have no default, so
 * decoding fails when any of them is missing. Price and commission are whole cents held as Int.
 */
@Serializable
data class DriverShipmentDto(
    val id: String,
    @SerialName("tracking_code") val trackingCode: String,
    @SerialName("origin_city") val originCity: String,
    @SerialName("destination_city") val destinationCity: String,
    @SerialName("weight_declared") val weightDeclared: Double = 1.0,
    @SerialName("size_declared") val sizeDeclared: String = "M",
    @SerialName("declared_content") val declaredContent: String = "",
    @SerialName("receiver_name") val receiverName: String = "",
    val status: String = "ASSIGNED",
    @SerialName("price_cents") val priceCents: Int? = null,
    @SerialName("bcv_rate") val bcvRate: Double? = null,
    @SerialName("eta_at") val etaAt: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("pin_hash") val pinHash: String? = null,
    @SerialName("picked_up_at") val pickedUpAt: String? = null,
    @SerialName("origin_address") val originAddress: String? = null,
    @SerialName("package_photo_key") val packagePhotoKey: String? = null,
    @SerialName("commission_cents") val commissionCents: Int? = null,
)
