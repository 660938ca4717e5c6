/*
 * Pairs a client operation id, serialized as client_op_id, with a reason string.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SyncConflictDto(
    @SerialName("client_op_id") val clientOpId: String,
    val reason: String
)
