package com.obvenia.feature.shipment.domain

/**
 * One named, numbered checkpoint; only passedAt may be null.
 */
data class TrackingCheckpoint(
    val sequence: Int,
    val name: String,
    val passedAt: String?,
)
