/*
 * Describes one payment for a trip or a shipment, with its amounts and its derived status and
 * subject.
 */
package com.obvenia.feature.payments.domain

data class PaymentInfo(
    val id: String,
    val shipmentId: String?,
    val tripRequestId: String?,
    val trackingCode: String?,
    val tripCode: String?,
    val driverName: String?,
    val amountCents: Int,
    val amountBs: Double,
    val bcvRate: Double,
    val referenceNumber: String,
    val status: String,
    val confirmedAt: String?,
) {
    /**
     * Only the exact string "CONFIRMED" counts as confirmed.
     */
    val isConfirmed: Boolean get() = status == "CONFIRMED"
    val isTrip: Boolean get() = tripRequestId != null
    /**
     * The tracking code wins, and the trip code is used only when it is null.
     */
    val serviceCode: String? get() = trackingCode ?: tripCode

    /** Trip payments refer to the trip request; otherwise the shipment, falling back to the payment id. */
    val subject: PaymentSubjectRef
        get() = if (tripRequestId != null) {
            PaymentSubjectRef(PaymentSubjectRef.Kind.TRIP, tripRequestId)
        } else {
            // With no shipment id, the payment's own id is used.
            PaymentSubjectRef(PaymentSubjectRef.Kind.SHIPMENT, shipmentId ?: id)
        }
}
