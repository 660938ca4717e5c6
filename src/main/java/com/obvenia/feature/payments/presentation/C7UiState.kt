package com.obvenia.feature.payments.presentation

import com.obvenia.feature.payments.domain.PaymentInfo
import com.obvenia.feature.payments.domain.PaymentQr

/**
 * loading starts true, so the screen shows loading until open finishes.
 */
data class C7UiState(
    val loading: Boolean = true,
    val payment: PaymentInfo? = null,
    /** Set when the subject has no payment yet. */
    val qr: PaymentQr? = null,
    val referenceInput: String = "",
    val registering: Boolean = false,
    val error: String? = null,
)
