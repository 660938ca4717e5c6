/*
 * Holds the change-password form fields, a loading flag and an optional error.
 */
package com.obvenia.feature.auth.presentation

data class ChangePasswordUiState(
    val currentPassword: String = "",
    val newPassword: String = "",
    val confirmPassword: String = "",
    val loading: Boolean = false,
    val error: String? = null,
)
