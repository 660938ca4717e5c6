/*
 * Bundles a device's sync operations into one serialized request body, with the device id written
 * under the key device_id.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SyncBatchRequestDto(
    @SerialName("device_id") val deviceId: String,
    val operations: List<SyncOperationDto>
)
