/*
 * Loads a wallet's balance, payment model and ledger entries from the repository and exposes them
 * as one observable UI state. Callers invoke load(), which marks the state as loading, then fills
 * in either the data or an error message once both fetches finish.
 */
package com.obvenia.feature.wallet.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvenia.core.common.DataResult
import com.obvenia.feature.wallet.domain.WalletRepository
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WalletViewModel @Inject constructor(
    private val repo: WalletRepository,
) : ViewModel() {
    private val _state = MutableStateFlow(WalletUiState())
    val state: StateFlow<WalletUiState> = _state.asStateFlow()

    fun load() {
        // Clearing the error here means a retry hides the previous failure while it is loading.
        _state.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            // Wallet summary and ledger are fetched in parallel.
            val walletJob = async { repo.wallet() }
            val ledgerJob = async { repo.ledger() }
            // Waiting for both results before updating means the state changes once and never
            // shows a balance without its ledger.
            val wallet = walletJob.await()
            val ledger = ledgerJob.await()
            _state.update {
                if (wallet is DataResult.Ok && ledger is DataResult.Ok) {
                    it.copy(
                        loading = false,
                        balanceCents = wallet.value.balanceCents,
                        paymentModel = wallet.value.paymentModel,
                        entries = ledger.value,
                    )
                } else {
                    // The wallet's error message takes precedence over the ledger's, and the fixed
                    // text is used only when neither result is an Err with a message.
                    it.copy(loading = false, error = (wallet as? DataResult.Err)?.message ?: (ledger as? DataResult.Err)?.message ?: "Sin conexión")
                }
            }
        }
    }
}
