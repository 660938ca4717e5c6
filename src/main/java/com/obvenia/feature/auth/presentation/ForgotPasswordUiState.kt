/*
 * Recovery form state. The phone starts prefilled with +58, and sent marks success.
 */
package com.obvenia.feature.auth.presentation

data class ForgotPasswordUiState(
    val phone: String = "+58",
    val sending: Boolean = false,
    val sent: Boolean = false,
    val error: String? = null,
)
