package com.obvenia.feature.shipment.domain

/** Viaje con su estado. */
data class ClientTrip(
    val id: String,
    val code: String,
    val type: TripType,
    val originCity: String,
    val originDetail: String?,
    val destinationCity: String,
    val destinationDetail: String?,
    val seats: Int,
    val status: String,
    val priceCents: Int?,
)
