/*
 * JSON body for a password-reset request, carrying only the phone.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class PasswordResetRequestBody(
    val phone: String,
)
