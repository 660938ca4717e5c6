package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request payload for creating a shipment.
 */
@Serializable
data class CreateShipmentRequestDto(
    @SerialName("origin_city") val originCity: String,
    @SerialName("origin_address") val originAddress: String? = null,
    @SerialName("destination_city") val destinationCity: String,
    @SerialName("weight_declared") val weightDeclared: Double,
    @SerialName("size_declared") val sizeDeclared: String,
    @SerialName("declared_content") val declaredContent: String,
    @SerialName("prohibited_accepted") val prohibitedAccepted: Boolean,
    @SerialName("motorized_pickup") val motorizedPickup: Boolean = false,
    @SerialName("receiver_name") val receiverName: String,
    @SerialName("receiver_phone") val receiverPhone: String,
    @SerialName("receiver_email") val receiverEmail: String? = null,
)
