package com.obvenia.core.network.dto

import kotlinx.serialization.Serializable

/**
 * Calificación del chofer de un envío; comment may be null.
 */
@Serializable
data class RateShipmentRequestDto(
    val stars: Int,
    val comment: String? = null,
)
