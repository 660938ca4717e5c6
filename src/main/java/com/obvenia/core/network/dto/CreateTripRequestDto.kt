package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Body del request para crear un viaje.
@Serializable
data class CreateTripRequestDto(
    val type: String,
    @SerialName("origin_city") val originCity: String,
    @SerialName("origin_detail") val originDetail: String? = null,
    @SerialName("destination_city") val destinationCity: String,
    @SerialName("destination_detail") val destinationDetail: String? = null,
    @SerialName("seats_requested") val seatsRequested: Int,
    @SerialName("luggage_count") val luggageCount: Int = 0,
    @SerialName("stops_requested") val stopsRequested: Int = 0,
    @SerialName("driver_note") val driverNote: String? = null
)
