/*
 * Holds a signed-in user's identity, role, phone and token pair.
 */
package com.obvenia.core.common

data class SessionState(
    val userId: String,
    val role: String,
    val phone: String,
    val accessToken: String,
    val refreshToken: String,
    val mustChangePassword: Boolean = false
)
