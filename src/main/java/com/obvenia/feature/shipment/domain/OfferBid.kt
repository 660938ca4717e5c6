/*
 * Describes one bid: amount is whole cents, driver rating may be null, and type and status are
 * plain strings.
 */
package com.obvenia.feature.shipment.domain

data class OfferBid(
    val id: String,
    val driverName: String,
    val driverRating: Double?,
    val amountCents: Int,
    val type: String,
    val status: String,
)
