/*
 * Wallet data read through kotlinx.serialization, mapping snake_case JSON keys onto Kotlin
 * properties.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing payment_model field decodes as "P2P"; balance_cents has no default.
 */
@Serializable
data class WalletDto(
    @SerialName("balance_cents")
    val balanceCents: Long,
    @SerialName("payment_model")
    val paymentModel: String = "P2P"
)
