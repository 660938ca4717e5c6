/*
 * Carries the vehicle details a caller collects before saving them.
 */
package com.obvenia.feature.auth.domain

data class VehicleInput(
    val make: String,
    val model: String,
    val plate: String,
    val color: String,
    val seats: Int,
    val luggageCapacity: Int,
)
