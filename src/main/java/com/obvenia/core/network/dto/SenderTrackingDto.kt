package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Rastreo de un envío para el remitente. Driver, vehicle and time keys may be missing and decode
 * as null; missing lists decode as empty.
 */
@Serializable
data class SenderTrackingDto(
    @SerialName("tracking_code") val trackingCode: String,
    @SerialName("public_code") val publicCode: String = "",
    val status: String = "CREATED",
    @SerialName("origin_city") val originCity: String,
    @SerialName("destination_city") val destinationCity: String,
    @SerialName("eta_at") val etaAt: String? = null,
    @SerialName("picked_up_at") val pickedUpAt: String? = null,
    @SerialName("delivered_at") val deliveredAt: String? = null,
    @SerialName("receiver_name") val receiverName: String = "",
    @SerialName("driver_name") val driverName: String? = null,
    @SerialName("driver_phone") val driverPhone: String? = null,
    @SerialName("driver_rating_avg") val driverRatingAvg: Double? = null,
    @SerialName("driver_rating_count") val driverRatingCount: Int? = null,
    @SerialName("vehicle_model") val vehicleModel: String? = null,
    @SerialName("vehicle_color") val vehicleColor: String? = null,
    @SerialName("vehicle_plate") val vehiclePlate: String? = null,
    val checkpoints: List<SenderTrackingCheckpointDto> = emptyList(),
    val evidence: List<EvidenceItemDto> = emptyList(),
)
