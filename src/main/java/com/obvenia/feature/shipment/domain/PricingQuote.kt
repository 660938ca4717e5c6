package com.obvenia.feature.shipment.domain

/** Cotización con ETA y rango de tarifa. */
data class PricingQuote(
    val etaAt: String?,
    val etaHours: Double,
    val suggestedCents: Int,
    val minCents: Int,
    val maxCents: Int,
    val bcvRate: Double,
)
