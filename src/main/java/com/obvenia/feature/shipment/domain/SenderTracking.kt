/*
 * Holds a shipment's tracking data for the sender, and derives from its raw fields a delivered
 * flag, whether to show the driver rating and a single vehicle line.
 */
package com.obvenia.feature.shipment.domain

/**
 * Datos de rastreo de un envío para el remitente.
 */
data class SenderTracking(
    val trackingCode: String,
    val publicCode: String,
    val status: String,
    val originCity: String,
    val destinationCity: String,
    val etaAt: String?,
    val pickedUpAt: String?,
    val deliveredAt: String?,
    val receiverName: String,
    val driverName: String?,
    val driverPhone: String?,
    val driverRatingAvg: Double?,
    val driverRatingCount: Int?,
    val vehicleModel: String?,
    val vehicleColor: String?,
    val vehiclePlate: String?,
    val checkpoints: List<TrackingCheckpoint>,
    val evidence: List<EvidencePhoto>,
) {
    /**
     * Only these two exact status strings count as delivered; any other value, including
     * lowercase, does not.
     */
    val isDelivered: Boolean get() = status == "DELIVERED" || status == "CLOSED"
    /**
     * A null rating count is treated as zero.
     */
    val showRating: Boolean get() = (driverRatingCount ?: 0) > 0 && driverRatingAvg != null
    /**
     * Model and color are joined with a space, and the plate is appended after " · ". For example,
     * "Sedan", null, "ABC1" gives "Sedan · ABC1", and only "ABC1" gives "ABC1". If all three are
     * null or blank, the result is null.
     */
    val vehicleLine: String?
        get() = listOfNotNull(vehicleModel, vehicleColor).joinToString(" ").takeIf { it.isNotBlank() }
            ?.let { line -> vehiclePlate?.let { "$line · $it" } ?: line }
            ?: vehiclePlate
}
