/*
 * Serializable bid request body; the amount is sent as integer cents under amount_cents.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlaceBidRequestDto(
    @SerialName("amount_cents") val amountCents: Int,
    val type: String,
)
