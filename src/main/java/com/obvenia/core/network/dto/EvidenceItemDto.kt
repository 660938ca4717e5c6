/*
 * Serializable pair of an integer index and a string type, encoded by kotlinx.serialization.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class EvidenceItemDto(val index: Int, val type: String)
