package com.obvenia.feature.shipment.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import coil.ImageLoader

import com.obvenia.core.common.DataResult
import com.obvenia.core.network.NetworkModule
import com.obvenia.feature.payments.domain.PaymentSubjectRef
import com.obvenia.feature.payments.domain.PaymentsRepository
import com.obvenia.feature.shipment.domain.ActiveAuctionShipment
import com.obvenia.feature.shipment.domain.GetShareInfoUseCase
import com.obvenia.feature.shipment.domain.GetTrackingUseCase
import com.obvenia.feature.shipment.domain.ShareMessage

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Pantalla de seguimiento para el cliente.
 *
 * El state guarda `shipment` (el envío activo) y el share se arma bajo
 * demanda en `buildShareMessage()` consultando la info de share guardada en el dispositivo.
 */
@HiltViewModel
class C6TrackingViewModel @Inject constructor(
    private val getTracking: GetTrackingUseCase,
    private val getShareInfo: GetShareInfoUseCase,
    private val paymentsRepo: PaymentsRepository,
    val imageLoader: ImageLoader,
) : ViewModel() {

    private val _state = MutableStateFlow(TrackingUiState())
    val state: StateFlow<TrackingUiState> = _state.asStateFlow()

    private var pollJob: Job? = null
    private var pollingFor: String? = null

    fun openTracking(shipment: ActiveAuctionShipment) {
        // Reopening the same shipment keeps tracking, payment and error and only swaps in the new
        // shipment. A different shipment resets the state to loading.
        val sameShipment = _state.value.shipment?.id == shipment.id
        _state.update {
            if (sameShipment) it.copy(shipment = shipment)
            else TrackingUiState(shipment = shipment, loading = true)
        }
        // Reopening the shipment that is already being polled must not start a second loop.
        if (pollingFor == shipment.id && pollJob?.isActive == true) return
        pollJob?.cancel()
        pollingFor = shipment.id
        // Refreshes at once, then every 4 seconds, until cancelled or the ViewModel scope ends.
        pollJob = viewModelScope.launch {
            while (isActive) {
                refresh(shipment.id)
                delay(4_000)
            }
        }
    }

    fun stopPollingTracking() {
        pollJob?.cancel()
        pollJob = null
        // Clearing pollingFor lets a later openTracking for the same shipment poll again.
        pollingFor = null
    }

    private suspend fun refresh(shipmentId: String) {
        when (val r = getTracking(shipmentId)) {
            is DataResult.Ok -> _state.update { it.copy(tracking = r.value, loading = false, error = null) }
            is DataResult.Err -> _state.update {
                // After tracking has loaded once, a failed refresh keeps the old data and the
                // existing error.
                it.copy(loading = false, error = if (it.tracking == null) r.message else it.error)
            }
        }
        // Pago asociado al envío, si lo hay.
        paymentsRepo.payment(PaymentSubjectRef(PaymentSubjectRef.Kind.SHIPMENT, shipmentId)).let { r ->
            if (r is DataResult.Ok) _state.update { it.copy(payment = r.value) }
        }
    }

    /**
     * Arma el mensaje para compartir el envío (código + token + PIN opcional):
     * primero con la info de share guardada en el dispositivo; si no hay, con el tracking
     * actual y, por último, con el código solo.
     */
    suspend fun buildShareMessage(): String? {
        val shipment = _state.value.shipment ?: return null
        val shipmentId = shipment.id
        // The share info stored on the device comes first. It is the only source here that carries a PIN.
        getShareInfo(shipmentId)?.let {
            return ShareMessage.build(NetworkModule.WEB_BASE_URL, it.trackingCode, it.shareToken, it.pin)
        }
        _state.value.tracking?.let {
            // Token visible = el segmento después del último '-' del public_code.
            val token = it.publicCode.substringAfterLast('-', "").takeIf(String::isNotBlank)
            return ShareMessage.build(NetworkModule.WEB_BASE_URL, it.trackingCode, token, null)
        }
        return _state.value.shipment?.let { ShareMessage.build(NetworkModule.WEB_BASE_URL, it.trackingCode, null, null) }
    }
}
