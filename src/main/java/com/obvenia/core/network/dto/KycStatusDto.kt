/*
 * Maps the serialized kyc_status field onto kycStatus, keeping it as a raw string.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class KycStatusDto(
    @SerialName("kyc_status") val kycStatus: String,
)
