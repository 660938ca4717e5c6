/*
 * Holds one snapshot of the driver payment-profile screen: loading status, the fetched profile,
 * and the draft bank, phone and ID fields that are edited before saving.
 */
package com.obvenia.feature.payments.presentation

import com.obvenia.feature.payments.domain.DriverPaymentProfile

data class DriverProfileUiState(
    val loading: Boolean = true,
    val profile: DriverPaymentProfile? = null,
    val error: String? = null,
    val editing: Boolean = false,
    val bankCode: String = "",
    val phoneInput: String = "",
    val nationalIdInput: String = "",
    val saving: Boolean = false,
    val saveError: String? = null,
)
