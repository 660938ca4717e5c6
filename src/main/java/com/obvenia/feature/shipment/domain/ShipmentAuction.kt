package com.obvenia.feature.shipment.domain

/**
 * Subasta vigente de un envío.
 */
data class ShipmentAuction(
    val id: String,
    val mode: String,
    val priceCents: Int,
    val status: String,
    val expiresAt: String,
)
