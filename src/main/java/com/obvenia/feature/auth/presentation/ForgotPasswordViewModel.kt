/*
 * Drives the forgot-password form through one StateFlow. onPhone keeps a + prefix on the number,
 * and submit checks it before calling RequestPasswordResetUseCase in viewModelScope. The sending
 * flag holds off repeat submits until the result arrives.
 */
package com.obvenia.feature.auth.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvenia.core.common.DataResult
import com.obvenia.feature.auth.domain.RequestPasswordResetUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Olvidé mi contraseña: pide el teléfono y dispara el flujo de recuperación. */
@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
    private val requestReset: RequestPasswordResetUseCase,
) : ViewModel() {

    private val _state = MutableStateFlow(ForgotPasswordUiState())
    val state: StateFlow<ForgotPasswordUiState> = _state.asStateFlow()

    /**
     * A value without a leading + gets +58 prepended. For example, "412" becomes "+58412", while
     * "+1555" stays as it is.
     */
    fun onPhone(value: String) = _state.update {
        it.copy(phone = if (value.startsWith("+")) value else "+58$value", error = null)
    }

    fun submit() {
        val s = _state.value
        if (s.sending) return
        // Three characters or fewer counts as empty, so the bare "+58" prefix (length 3) is
        // rejected.
        if (s.phone.trim().length <= 3) {
            return _state.update { it.copy(error = "Escribe el teléfono de tu cuenta") }
        }
        _state.update { it.copy(sending = true, error = null) }
        viewModelScope.launch {
            // Sends the trimmed phone from the snapshot. The sent flag becomes true only on Ok,
            // and later edits do not reset it.
            when (val result = requestReset(s.phone.trim())) {
                is DataResult.Ok -> _state.update { it.copy(sending = false, sent = true) }
                is DataResult.Err -> _state.update { it.copy(sending = false, error = result.message) }
            }
        }
    }
}
