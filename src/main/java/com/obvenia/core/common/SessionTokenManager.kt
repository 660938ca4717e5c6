/*
 * Declares how session tokens are read, saved with the password-change flag, and cleared.
 */
package com.obvenia.core.common

interface SessionTokenManager {
    fun accessToken(): String?
    fun refreshToken(): String?
    fun saveTokens(accessToken: String, refreshToken: String, mustChangePassword: Boolean)
    fun clear()
}
