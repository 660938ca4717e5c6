/*
 * A kotlinx-serializable JSON record of one operation; clientOpId and shipmentId map to snake_case
 * keys.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The payload stays a raw JsonObject, so its fields are not checked here.
 */
@Serializable
data class SyncOperationDto(
    @SerialName("client_op_id") val clientOpId: String,
    val type: String,
    @SerialName("shipment_id") val shipmentId: String,
    val payload: JsonObject,
    val ts: String,
)
