/*
 * Maps the serialized photo_key string field onto photoKey; both use the same value.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EvidenceUploadResponseDto(
    @SerialName("photo_key") val photoKey: String,
)
