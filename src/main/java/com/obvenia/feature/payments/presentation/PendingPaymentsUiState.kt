/*
 * Holds the pending payment list and a nullable confirming value, which is null by default.
 */
package com.obvenia.feature.payments.presentation

import com.obvenia.feature.payments.domain.PaymentInfo

data class PendingPaymentsUiState(
    val payments: List<PaymentInfo> = emptyList(),
    val confirming: String? = null,
)
