/*
 * Holds a shipment id, tracking code, pin and share token decoded from snake_case JSON keys.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The pin and share_token keys may be absent from the JSON and still decode.
 */
@Serializable
data class ShipmentCreatedDto(
    @SerialName("shipment_id") val shipmentId: String,
    @SerialName("tracking_code") val trackingCode: String,
    val pin: String = "",
    @SerialName("share_token") val shareToken: String = "",
)
