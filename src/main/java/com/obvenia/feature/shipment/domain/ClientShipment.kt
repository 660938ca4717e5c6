package com.obvenia.feature.shipment.domain

/** Envío del cliente con su estado. */
data class ClientShipment(
    val id: String,
    val trackingCode: String,
    val shareToken: String?,
    val originCity: String,
    val destinationCity: String,
    val declaredContent: String,
    val status: String,
    val priceCents: Int?,
    val etaAt: String?,
)
