/*
 * Maps one shipment checkpoint's JSON, with snake_case keys, onto Kotlin properties.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing passed_at key decodes as null.
 */
@Serializable
data class ShipmentCheckpointViewDto(
    @SerialName("checkpoint_id") val checkpointId: String,
    val sequence: Int,
    val name: String,
    @SerialName("passed_at") val passedAt: String? = null,
)
