/*
 * Holds one tracking checkpoint for kotlinx JSON; a missing passed_at key decodes to null.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SenderTrackingCheckpointDto(
    val sequence: Int,
    val name: String,
    @SerialName("passed_at") val passedAt: String? = null,
)
