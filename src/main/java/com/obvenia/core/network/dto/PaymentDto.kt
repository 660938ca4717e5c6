/*
 * Describes one payment record as kotlinx.serialization maps it from snake_case JSON keys,
 * optionally tying it to a shipment or a trip request.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields without defaults must be present in the JSON or decoding fails, while the nullable fields
 * fall back to null when their key is absent.
 */
@Serializable
data class PaymentDto(
    val id: String,
    @SerialName("shipment_id") val shipmentId: String? = null,
    @SerialName("trip_request_id") val tripRequestId: String? = null,
    @SerialName("tracking_code") val trackingCode: String? = null,
    @SerialName("trip_code") val tripCode: String? = null,
    @SerialName("driver_name") val driverName: String? = null,
    @SerialName("amount_cents") val amountCents: Int,
    @SerialName("amount_bs") val amountBs: Double,
    @SerialName("bcv_rate") val bcvRate: Double,
    @SerialName("reference_number") val referenceNumber: String,
    val status: String,
    @SerialName("confirmed_at") val confirmedAt: String? = null,
    @SerialName("created_at") val createdAt: String
)
