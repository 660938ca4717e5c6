/*
 * Runs the driver payment-profile screen from one DriverProfileUiState in a state flow, which
 * every public method replaces through copy. load fetches the profile, startEditing seeds the
 * draft fields from it, the on* setters change them, and save checks and sends them. On success,
 * save merges the returned method into the held profile.
 */
package com.obvenia.feature.payments.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvenia.core.common.DataResult
import com.obvenia.feature.payments.domain.PaymentsRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DriverProfileViewModel @Inject constructor(
    private val repo: PaymentsRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(DriverProfileUiState())
    val state: StateFlow<DriverProfileUiState> = _state.asStateFlow()

    fun load() {
        // The error is cleared before the request, so a retry after a failure no longer shows the
        // old message while loading.
        _state.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            when (val result = repo.driverProfile()) {
                is DataResult.Ok -> _state.update { it.copy(loading = false, profile = result.value) }
                is DataResult.Err -> _state.update { it.copy(loading = false, error = result.message) }
            }
        }
    }

    fun startEditing() {
        // With no loaded profile there is nothing to seed the draft from, so the call is ignored
        // and editing stays false.
        val profile = _state.value.profile ?: return
        _state.update {
            // Phone and ID prefer the saved method's values and fall back to the profile's own,
            // while the bank code falls back to empty.
            it.copy(
                editing = true,
                bankCode = profile.method?.bankCode ?: "",
                phoneInput = profile.method?.phone ?: profile.phone,
                nationalIdInput = profile.method?.nationalId ?: profile.nationalId,
                saveError = null,
            )
        }
    }

    fun cancelEditing() = _state.update { it.copy(editing = false, saveError = null) }

    fun onBank(code: String) = _state.update { it.copy(bankCode = code, saveError = null) }
    fun onPhone(value: String) = _state.update { it.copy(phoneInput = value, saveError = null) }
    fun onNationalId(value: String) = _state.update { it.copy(nationalIdInput = value, saveError = null) }

    fun save() {
        val s = _state.value
        // Ignores a repeat tap while a request is in flight, so only one save runs at a time.
        if (s.saving) return
        // Only blank fields are rejected here; any other check is left to the repository.
        if (s.bankCode.isBlank() || s.phoneInput.isBlank() || s.nationalIdInput.isBlank()) {
            _state.update { it.copy(saveError = "Banco, teléfono y cédula son obligatorios") }
            return
        }
        _state.update { it.copy(saving = true, saveError = null) }
        viewModelScope.launch {
            // Sends the snapshot s taken before saving was set, trimming phone and ID but not the
            // bank code.
            when (val result = repo.saveMethod(s.bankCode, s.phoneInput.trim(), s.nationalIdInput.trim())) {
                is DataResult.Ok -> _state.update { it.copy(saving = false, editing = false, profile = it.profile?.copy(method = result.value)) }
                is DataResult.Err -> _state.update { it.copy(saving = false, saveError = result.message) }
            }
        }
    }
}
