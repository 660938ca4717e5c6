package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The app's Json writes default values, so a null email is sent as "email": null.
 */
@Serializable
data class RegisterRequest(
    val role: String,
    @SerialName("full_name") val fullName: String,
    @SerialName("national_id") val nationalId: String,
    val phone: String,
    val email: String? = null,  // optional email
    val password: String
)
