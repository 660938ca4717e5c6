/*
 * Groups the details of a new shipment into one immutable value that ShipmentRepository.create
 * takes whole; only originAddress may be null.
 */
package com.obvenia.feature.shipment.domain

data class ShipmentDraft(
    val originCity: String,
    val originAddress: String?,
    val destinationCity: String,
    val weightKg: Double,
    val size: PackageSize,
    val declaredContent: String,
    val prohibitedAccepted: Boolean,
    val motorized: Boolean,
    val receiverName: String,
    val receiverPhone: String,
)
