/*
 * Holds the rating form for one shipment as an immutable RateUiState in a StateFlow the UI
 * observes. open binds the shipment id and resets the form, the on and toggle methods edit state,
 * and submit validates, flags submitting, then calls RateShipmentUseCase in viewModelScope and
 * records done or the error message. consumeDone clears done once the UI has reacted.
 */
package com.obvenia.feature.shipment.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvenia.core.common.DataResult
import com.obvenia.feature.shipment.domain.RateShipmentUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class C9RateViewModel @Inject constructor(
    private val rateShipment: RateShipmentUseCase,
) : ViewModel() {

    private val _state = MutableStateFlow(RateUiState())
    val state: StateFlow<RateUiState> = _state.asStateFlow()

    private var shipmentId: String? = null

    fun open(shipmentId: String) {
        // Calling open again with the same id keeps the form as it is; only a different id resets
        // it.
        if (this.shipmentId == shipmentId) return
        this.shipmentId = shipmentId
        _state.value = RateUiState()
    }

    /**
     * Clamps input, so 0 becomes 1 and 7 becomes 5, and clears any pending validation error.
     */
    fun onStars(n: Int) = _state.update { it.copy(stars = n.coerceIn(1, 5), error = null) }

    fun onComment(v: String) = _state.update { it.copy(comment = v) }

    fun toggleTag(tag: String) = _state.update {
        val tags = if (tag in it.selectedTags) it.selectedTags - tag else it.selectedTags + tag
        it.copy(selectedTags = tags)
    }

    fun submit() {
        val id = shipmentId ?: return
        val s = _state.value
        // Stops a second request from starting while one is pending.
        if (s.submitting) return
        if (s.stars < 1) {
            _state.update { it.copy(error = "Toca una estrella para calificar") }
            return
        }
        _state.update { it.copy(submitting = true, error = null) }

        // Uses the snapshot s taken before submitting was set, so edits made after this call are
        // not sent.
        val payload = buildComment(s.selectedTags, s.comment)
        viewModelScope.launch {
            when (val result = rateShipment(id, s.stars, payload)) {
                is DataResult.Ok -> _state.update { it.copy(submitting = false, done = true) }
                is DataResult.Err -> _state.update { it.copy(submitting = false, error = result.message) }
            }
        }
    }

    fun consumeDone() = _state.update { it.copy(done = false) }

    /** Tags rápidos seleccionados + comentario libre, unidos con " · "; null si queda vacío. */
    private fun buildComment(tags: Set<String>, free: String): String? {
        // Tags keep QUICK_TAGS order and unknown tags are dropped: {"Amable","Puntual"} with " ok
        // " gives "Puntual · Amable · ok"; no tags and a blank comment give null.
        val parts = QUICK_TAGS.filter { it in tags } + listOfNotNull(free.trim().ifBlank { null })
        return parts.joinToString(" · ").ifBlank { null }
    }

    companion object {
        /** Etiquetas rápidas; las seleccionadas forman parte del comentario. */
        val QUICK_TAGS = listOf("Puntual", "Cuidó el paquete", "Amable")

        /** Texto descriptivo del puntaje; null si no hay estrellas. */
        fun starLabel(stars: Int): String? = when {
            stars < 1 -> null
            stars == 1 -> "Podemos mejorar $stars estrella"
            stars == 2 -> "Regular $stars estrellas"
            stars == 3 -> "Estuvo bien $stars estrellas"
            stars == 4 -> "¡Muy bien! $stars estrellas"
            else -> "¡Excelente! $stars estrellas"
        }
    }
}
