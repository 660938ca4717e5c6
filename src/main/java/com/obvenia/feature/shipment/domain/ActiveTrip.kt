package com.obvenia.feature.shipment.domain

/** Viaje activo. */
data class ActiveTrip(
    val id: String,
    val code: String,
    val type: TripType,
    val originCity: String,
    val destinationCity: String,
)
