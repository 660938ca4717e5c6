/*
 * Carries one reference number, sent in JSON under the key reference_number.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterReferenceRequest(
    @SerialName("reference_number") val referenceNumber: String
)
