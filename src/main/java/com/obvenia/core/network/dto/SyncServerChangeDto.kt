/*
 * Decodes one shipment status change from JSON; both shipment_id and status must be present.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SyncServerChangeDto(
    @SerialName("shipment_id")
    val shipmentId: String,
    val status: String,
)
