/*
 * Keeps the pending-payments list in a StateFlow and updates it from the repository. refresh
 * launches a fetch that replaces the list on success and leaves it untouched on error.
 * pollWhileVisible repeats refresh every ten seconds for as long as its caller runs. confirm marks
 * one payment as in flight, asks the repository to confirm it by its subject, and on success drops
 * it from the list.
 */
package com.obvenia.feature.payments.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvenia.core.common.DataResult
import com.obvenia.feature.payments.domain.PaymentInfo
import com.obvenia.feature.payments.domain.PaymentsRepository
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PendingPaymentsViewModel @Inject constructor(
    private val repo: PaymentsRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(PendingPaymentsUiState())
    val state: StateFlow<PendingPaymentsUiState> = _state.asStateFlow()

    /** Refreshes every 10 seconds until the calling coroutine is cancelled. */
    suspend fun pollWhileVisible() {
        while (true) {
            refresh()
            // refresh only launches the fetch and returns, so the ten-second wait counts from the
            // launch, not from the response.
            delay(10_000)
        }
    }

    fun refresh() {
        viewModelScope.launch {
            when (val r = repo.pendingPayments()) {
                is DataResult.Ok -> _state.update { it.copy(payments = r.value) }
                is DataResult.Err -> Unit // keep last good data; silent failure during polling
            }
        }
    }

    fun confirm(payment: PaymentInfo) {
        // Only one confirmation runs at a time: while confirming holds an id, further calls return
        // with no effect.
        if (_state.value.confirming != null) return
        _state.update { it.copy(confirming = payment.id) }
        viewModelScope.launch {
            // Both outcomes clear confirming; on Ok the payment with the same id is also filtered
            // out of the list.
            when (val r = repo.confirmPayment(payment.subject)) {
                is DataResult.Ok -> _state.update { s ->
                    s.copy(
                        payments = s.payments.filter { it.id != payment.id },
                        confirming = null,
                    )
                }
                is DataResult.Err -> _state.update { it.copy(confirming = null) }
            }
        }
    }
}
