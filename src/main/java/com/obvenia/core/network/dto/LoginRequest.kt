package com.obvenia.core.network.dto

import kotlinx.serialization.Serializable

/**
 * Phone/password login credentials.
 */
@Serializable
data class LoginRequest(
    val phone: String,
    val password: String,
)
