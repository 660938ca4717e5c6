/*
 * Models a decoded sync result as three lists.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each list defaults to empty, so JSON that omits a key still decodes.
 */
@Serializable
data class SyncResultDto(
    val applied: List<String> = emptyList(),
    val conflicts: List<SyncConflictDto> = emptyList(),
    @SerialName("server_changes") val serverChanges: List<SyncServerChangeDto> = emptyList(),
)
