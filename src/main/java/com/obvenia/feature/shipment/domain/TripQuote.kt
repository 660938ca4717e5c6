package com.obvenia.feature.shipment.domain

/**
 * Result of TripRepository.quote: a suggested price and its min and max bounds, all in cents.
 */
data class TripQuote(
    val suggestedCents: Int,
    val minCents: Int,
    val maxCents: Int,
    val etaHours: Double,
    val bcvRate: Double,
)
