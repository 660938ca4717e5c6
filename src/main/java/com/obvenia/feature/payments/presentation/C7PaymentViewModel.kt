/*
 * Drives a payment screen for one subject at a time. open loads the subject's existing payment, or
 * else its QR payload, into a state flow; registerReference submits the typed reference;
 * startPolling refetches the payment on a fixed interval until it is confirmed. pollJob and
 * pollingFor together track the single running poll by subject id. close, which
 * C7PaymentDisposable calls on dispose, stops polling and resets the state.
 */
package com.obvenia.feature.payments.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvenia.core.common.DataResult
import com.obvenia.feature.payments.domain.PaymentInfo
import com.obvenia.feature.payments.domain.PaymentQr
import com.obvenia.feature.payments.domain.PaymentSubjectRef
import com.obvenia.feature.payments.domain.PaymentsRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class C7PaymentViewModel @Inject constructor(
    private val repo: PaymentsRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(C7UiState())
    val state: StateFlow<C7UiState> = _state.asStateFlow()

    private var pollJob: Job? = null
    /**
     * Id of the subject being polled; null when no poll has been started or after stopPolling.
     */
    private var pollingFor: String? = null

    /**
     * Open a subject's payment. If it has a payment, the [PaymentInfo] snapshot is
     * used; otherwise the [PaymentQr] payload is fetched. An unconfirmed payment
     * starts polling until it is confirmed.
     */
    fun open(subject: PaymentSubjectRef) {
        // Another subject's poll must not write its payment over this one.
        if (pollingFor != subject.id) stopPolling()
        // Clearing error here keeps a message from an earlier attempt from showing during the new
        // load.
        _state.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            when (val result = repo.payment(subject)) {
                is DataResult.Ok -> {
                    val info = result.value
                    if (info != null) {
                        _state.update { it.copy(loading = false, payment = info) }
                        // Reopening the same subject while its poll is still active does not
                        // restart the poll, because of the guard in startPolling.
                        if (!info.isConfirmed) startPolling(subject)
                    } else {
                        // On a QR error the previous payment field is left as it was; only a
                        // successful QR fetch clears it.
                        when (val qr = repo.paymentQr(subject)) {
                            is DataResult.Ok -> _state.update { it.copy(loading = false, qr = qr.value, payment = null) }
                            is DataResult.Err -> _state.update { it.copy(loading = false, error = qr.message) }
                        }
                    }
                }
                is DataResult.Err -> _state.update { it.copy(loading = false, error = result.message) }
            }
        }
    }

    fun onReferenceChange(value: String) = _state.update { it.copy(referenceInput = value, error = null) }

    /** Submits the trimmed reference input, then polls until the payment is confirmed. */
    fun registerReference(subject: PaymentSubjectRef) {
        val ref = _state.value.referenceInput.trim()
        // Blank or whitespace-only input is ignored, and the registering flag blocks a second
        // submit while one is in flight.
        if (ref.isEmpty() || _state.value.registering) return
        _state.update { it.copy(registering = true, error = null) }
        viewModelScope.launch {
            when (val r = repo.registerReference(subject, ref)) {
                is DataResult.Ok -> {
                    _state.update { it.copy(registering = false, payment = r.value) }
                    // Polling starts even if the returned payment is already confirmed; it then
                    // stops after its first fetch.
                    startPolling(subject)
                }
                is DataResult.Err -> _state.update { it.copy(registering = false, error = r.message) }
            }
        }
    }

    /** Poll the payment every few seconds until it is confirmed. */
    private fun startPolling(subject: PaymentSubjectRef) {
        // A finished poll job is no longer active, so a later call for the same subject starts a
        // new one.
        if (pollingFor == subject.id && pollJob?.isActive == true) return
        pollJob?.cancel()
        pollingFor = subject.id
        pollJob = viewModelScope.launch {
            while (isActive) {
                // The delay comes first, so the first refetch happens one interval after polling
                // starts, not at once.
                delay(POLL_INTERVAL_MS)
                val r = repo.payment(subject)
                // Errors and null results are skipped and the loop simply tries again next
                // interval.
                if (r is DataResult.Ok) {
                    val info = r.value
                    if (info != null) {
                        _state.update { it.copy(payment = info) }
                        if (info.isConfirmed) return@launch
                    }
                }
            }
        }
    }

    fun stopPolling() {
        pollJob?.cancel()
        pollJob = null
        pollingFor = null
    }

    fun close() {
        stopPolling()
        // Resets to a fresh default state, which has loading set to true again.
        _state.update { C7UiState() }
    }

    private companion object {
        /**
         * Four seconds between polls.
         */
        const val POLL_INTERVAL_MS = 4000L
    }
}
