package com.obvenia.feature.payments.domain

/** Payment QR with the driver's bank details, the amount and the encoded payload. */
data class PaymentQr(
    val bankCode: String,
    val phone: String,
    val nationalId: String,
    val driverName: String,
    val amountCents: Int,
    val amountBs: Double,
    val bcvRate: Double,
    val qrPayload: String,
)
