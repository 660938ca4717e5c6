/*
 * Holds rating screen state, defaulting to zero stars, an empty comment, no tags and idle.
 */
package com.obvenia.feature.shipment.presentation

data class RateUiState(
    val stars: Int = 0,
    val comment: String = "",
    val selectedTags: Set<String> = emptySet(),
    val submitting: Boolean = false,
    val error: String? = null,
    val done: Boolean = false
)
