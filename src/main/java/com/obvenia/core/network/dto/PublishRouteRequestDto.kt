package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ruta que publica el chofer; capacities default to zero when not given.
 */
@Serializable
data class PublishRouteRequestDto(
    @SerialName("origin_city") val originCity: String,
    @SerialName("destination_city") val destinationCity: String,
    @SerialName("departure_date") val departureDate: String,
    @SerialName("capacity_packages") val capacityPackages: Int = 0,
    @SerialName("capacity_seats") val capacitySeats: Int = 0,
)
