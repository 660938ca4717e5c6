package com.obvenia.feature.shipment.domain

/** Envío con subasta activa. */
data class ActiveAuctionShipment(
    val id: String,
    val trackingCode: String,
    val originCity: String,
    val destinationCity: String,
)
