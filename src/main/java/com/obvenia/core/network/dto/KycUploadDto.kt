/*
 * Holds a KYC upload record decoded by kotlinx.serialization, reading its status from the
 * kyc_status key.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class KycUploadDto(
    val id: String,
    val type: String,
    @SerialName("kyc_status") val kycStatus: String,
)
