/*
 * Holds the same vehicle fields as VehicleDto without id and approved, for kotlinx.serialization.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized key for luggageCapacity is luggage_capacity.
 */
@Serializable
data class VehicleRequest(
    val make: String,
    val model: String,
    val plate: String,
    val color: String,
    val seats: Int,
    @SerialName("luggage_capacity") val luggageCapacity: Int,
)
