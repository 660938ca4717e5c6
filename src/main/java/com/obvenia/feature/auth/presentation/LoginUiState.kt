/*
 * Immutable login form snapshot: the phone starts as "+58", and the error stays null until
 * validation or login fails.
 */
package com.obvenia.feature.auth.presentation

data class LoginUiState(
    val phone: String = "+58",
    val password: String = "",
    val loading: Boolean = false,
    val error: String? = null,
)
