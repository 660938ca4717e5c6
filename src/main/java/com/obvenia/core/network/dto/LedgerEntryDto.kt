/*
 * Holds one ledger entry decoded by kotlinx.serialization, with the amount and the running balance
 * as whole cents in Long.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Shipment, tracking and reference default to null, so entries that lack those keys still decode.
 */
@Serializable
data class LedgerEntryDto(
    val id: String,
    val type: String,
    @SerialName("amount_cents") val amountCents: Long,
    @SerialName("bcv_rate") val bcvRate: Double,
    @SerialName("balance_after_cents") val balanceAfterCents: Long,
    @SerialName("shipment_id") val shipmentId: String? = null,
    @SerialName("tracking_code") val trackingCode: String? = null,
    val reference: String? = null,
    @SerialName("created_at") val createdAt: String,
)
