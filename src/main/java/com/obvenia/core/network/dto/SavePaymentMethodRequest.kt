/*
 * Carries a bank code, phone and national ID as a serializable body, and all three are required.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SavePaymentMethodRequest(
    @SerialName("bank_code") val bankCode: String,
    val phone: String,
    @SerialName("national_id") val nationalId: String,
)
