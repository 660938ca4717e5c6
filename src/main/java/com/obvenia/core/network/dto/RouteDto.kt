/*
 * Holds one route decoded by kotlinx.serialization, mapping snake_case JSON keys to camelCase
 * properties.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent capacity and match counts decode as zero, but the five fields without defaults must be
 * present in the payload.
 */
@Serializable
data class RouteDto(
    val id: String,
    @SerialName("origin_city") val originCity: String,
    @SerialName("destination_city") val destinationCity: String,
    @SerialName("departure_date") val departureDate: String,
    val status: String,
    @SerialName("capacity_packages") val capacityPackages: Int = 0,
    @SerialName("capacity_seats") val capacitySeats: Int = 0,
    @SerialName("match_count") val matchCount: Int = 0,
    @SerialName("trip_match_count") val tripMatchCount: Int = 0,
)
