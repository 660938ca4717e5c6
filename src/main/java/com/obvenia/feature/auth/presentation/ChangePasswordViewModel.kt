/*
 * Keeps the change-password form in one StateFlow. The field setters clear any error, and submit
 * checks the fields locally before calling ChangePasswordUseCase in viewModelScope. The loading
 * flag stays set until that call returns and is cleared on either result.
 */
package com.obvenia.feature.auth.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvenia.core.common.DataResult
import com.obvenia.feature.auth.domain.ChangePasswordUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Cambio de contraseña. Valida en cliente. */
@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    private val changePassword: ChangePasswordUseCase,
) : ViewModel() {

    private val _state = MutableStateFlow(ChangePasswordUiState())
    val state: StateFlow<ChangePasswordUiState> = _state.asStateFlow()

    /**
     * Each edit clears the shown error, so an old message goes away once the user types.
     */
    fun onCurrent(value: String) = _state.update { it.copy(currentPassword = value, error = null) }
    fun onNew(value: String) = _state.update { it.copy(newPassword = value, error = null) }
    fun onConfirm(value: String) = _state.update { it.copy(confirmPassword = value, error = null) }

    fun submit() {
        val s = _state.value
        // Ignores taps while a request is in flight, because loading is set before the coroutine
        // starts.
        if (s.loading) return
        // The first failing check wins. For example, a blank current password with a 3-character
        // new one reports only the blank field.
        val error = when {
            s.currentPassword.isBlank() -> "Escribe tu contraseña actual o temporal"
            s.newPassword.length < 6 -> "La nueva contraseña debe tener al menos 6 caracteres"
            s.newPassword != s.confirmPassword -> "Las contraseñas no coinciden"
            else -> null
        }
        if (error != null) return _state.update { it.copy(error = error) }

        _state.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            // Sends the snapshot s taken at submit time, so edits made during the request are not
            // sent.
            when (val result = changePassword(s.currentPassword, s.newPassword)) {
                is DataResult.Ok -> _state.update { it.copy(loading = false) }
                is DataResult.Err -> _state.update { it.copy(loading = false, error = result.message) }
            }
        }
    }
}
