/*
 * Kotlinx-serializable payment method record that maps snake_case JSON keys onto Kotlin
 * properties.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoded JSON omits type, it becomes PAGO_MOVIL; every other property must be present.
 */
@Serializable
data class PaymentMethodDto(
    val id: String,
    val type: String = "PAGO_MOVIL",
    @SerialName("bank_code") val bankCode: String,
    val phone: String,
    @SerialName("national_id") val nationalId: String,
)
