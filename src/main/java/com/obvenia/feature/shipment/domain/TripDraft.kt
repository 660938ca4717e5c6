package com.obvenia.feature.shipment.domain

/**
 * Groups a new trip's details into one value that TripRepository.create takes whole; originDetail,
 * destinationDetail and note may be null.
 */
data class TripDraft(
    val type: TripType,
    val originCity: String,
    val originDetail: String?,
    val destinationCity: String,
    val destinationDetail: String?,
    val seats: Int,
    val luggage: Int,
    val stops: Int,
    val note: String?,
)
