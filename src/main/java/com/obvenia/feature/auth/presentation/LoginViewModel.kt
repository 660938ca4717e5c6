package com.obvenia.feature.auth.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvenia.core.common.DataResult
import com.obvenia.feature.auth.domain.AuthRole
import com.obvenia.feature.auth.domain.LoginUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel del login. Mantiene el estado del formulario, valida los campos
 * y delega la autenticación al caso de uso, que devuelve un resultado [DataResult].
 */
class LoginViewModel @Inject constructor(
    private val login: LoginUseCase,
) : ViewModel() {

    private val _state = MutableStateFlow(LoginUiState())
    val state: StateFlow<LoginUiState> = _state.asStateFlow()

    /**
     * Any input not starting with "+" gets "+58" prepended, so "412" becomes "+58412" while
     * "+1..." stays as typed. Editing clears the shown error.
     */
    fun onPhone(value: String) {
        // El teléfono va con prefijo +58.
        // Si el usuario lo borra, se restaura el prefijo.
        val normalized = if (value.startsWith("+")) value else "+58$value"
        _state.update { it.copy(phone = normalized, error = null) }
    }

    fun onPassword(value: String) = _state.update { it.copy(password = value, error = null) }

    fun submit(role: AuthRole) {
        val s = _state.value
        // loading is set before launching, so repeat taps while a request is in flight do nothing.
        if (s.loading) return
        val validation = when {
            // Three characters or fewer means only the prefix remains.
            s.phone.trim().length <= 3 -> "Escribe tu teléfono"
            s.password.isBlank() -> "Escribe tu contraseña"
            else -> null
        }
        if (validation != null) {
            _state.update { it.copy(error = validation) }
            return
        }
        _state.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            // Sends the snapshot taken at the start; the phone is trimmed but the password is sent
            // as typed.
            when (val result = login(s.phone.trim(), s.password, role)) {
                is DataResult.Ok -> _state.update { it.copy(loading = false) }
                is DataResult.Err -> _state.update { it.copy(loading = false, error = result.message) }
            }
        }
    }
}
