/*
 * Carries one flag, read from and written to the JSON key is_available.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AvailabilityDto(@SerialName("is_available") val isAvailable: Boolean)
