/*
 * Decodes driver payment details from snake_case JSON; name, phone and national ID must be
 * present, while a missing method becomes null.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DriverPaymentProfileDto(
    @SerialName("full_name") val fullName: String,
    val phone: String,
    @SerialName("national_id") val nationalId: String,
    val method: PaymentMethodDto? = null,
)
