/*
 * Carries one vehicle's details, including its approval flag, through kotlinx.serialization.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized keys match the property names except luggageCapacity, which is written as
 * luggage_capacity.
 */
@Serializable
data class VehicleDto(
    val id: String,
    val make: String,
    val model: String,
    val plate: String,
    val color: String,
    val seats: Int,
    @SerialName("luggage_capacity") val luggageCapacity: Int,
    val approved: Boolean,
)
