package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Payload del QR de pago. */
@Serializable
data class PaymentQrDto(
    @SerialName("bank_code") val bankCode: String,
    val phone: String,
    @SerialName("national_id") val nationalId: String,
    @SerialName("driver_name") val driverName: String,
    @SerialName("amount_cents") val amountCents: Int,
    @SerialName("amount_bs") val amountBs: Double,
    @SerialName("bcv_rate") val bcvRate: Double,
    @SerialName("qr_payload") val qrPayload: String,
)
