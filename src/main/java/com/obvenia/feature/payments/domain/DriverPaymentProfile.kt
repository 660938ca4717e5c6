/*
 * Holds a driver's contact and id details plus a payout method, which may be null.
 */
package com.obvenia.feature.payments.domain

data class DriverPaymentProfile(
    val fullName: String,
    val phone: String,
    val nationalId: String,
    val method: DriverMethod?,
)
