/*
 * Holds everything the wallet screen renders.
 */
package com.obvenia.feature.wallet.presentation

import com.obvenia.feature.wallet.domain.LedgerRow

/**
 * Defaults describe the state before any load finishes: loading, no balance and no entries.
 */
data class WalletUiState(
    val loading: Boolean = true,
    val balanceCents: Long? = null,
    val paymentModel: String = "P2P",
    val entries: List<LedgerRow> = emptyList(),
    val error: String? = null,
)
