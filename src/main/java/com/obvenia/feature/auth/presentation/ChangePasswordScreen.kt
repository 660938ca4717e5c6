/*
 * Shows a form for replacing a temporary password. The role only sets the logo colours and the
 * accents of the fields and button. All text and the error come from the view model's state flow.
 * Each keystroke goes to the view model through its onCurrent, onNew and onConfirm handlers, and
 * the button calls submit. The screen keeps no state of its own apart from its scroll position.
 */
package com.obvenia.feature.auth.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.obvenia.core.ui.components.ObveniaErrorBanner
import com.obvenia.core.ui.components.ObveniaField
import com.obvenia.core.ui.components.ObveniaLogoMark
import com.obvenia.core.ui.components.ObveniaPrimaryButton
import com.obvenia.core.ui.theme.ObveniaBg
import com.obvenia.core.ui.theme.ObveniaBlueDark
import com.obvenia.core.ui.theme.ObveniaInk
import com.obvenia.core.ui.theme.ObveniaOrange
import com.obvenia.core.ui.theme.ObveniaTextSecondary
import com.obvenia.feature.auth.domain.AuthRole

/** Cambio obligatorio de contraseña temporal. */
@Composable
fun ChangePasswordScreen(
    role: AuthRole,
    vm: ChangePasswordViewModel = hiltViewModel(),
) {
    // The flow is collected only while the lifecycle is at least STARTED, and each new value
    // recomposes the screen.
    val state by vm.state.collectAsStateWithLifecycle()
    // Any role other than DRIVER gets the dark-blue mark with an orange symbol.
    val isDriver = role == AuthRole.DRIVER
    // All three fields share this accent, while the button gets its colour from the separate
    // loginAccentBtn helper.
    val accent = loginAccentFor(role)

    Surface(color = ObveniaBg) {
        // Padding comes after verticalScroll, so it scrolls with the content rather than framing
        // the viewport.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 22.dp, vertical = 26.dp),
        ) {
            ObveniaLogoMark(
                size = 46,
                color = if (isDriver) ObveniaOrange else ObveniaBlueDark,
                markColor = if (isDriver) ObveniaInk else ObveniaOrange,
            )
            Spacer(Modifier.height(14.dp))
            Text(
                "Crea tu nueva contraseña",
                color = ObveniaInk,
                style = MaterialTheme.typography.headlineMedium,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                "Entraste con una contraseña temporal. Por seguridad, cámbiala antes de continuar.",
                color = ObveniaTextSecondary,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(24.dp))

            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // The fields show only what the state holds, so a keystroke appears only after the
                // view model writes it back into state.
                ObveniaField(
                    value = state.currentPassword,
                    onValueChange = vm::onCurrent,
                    label = "Contraseña actual o temporal",
                    isPassword = true,
                    color = accent,
                )
                ObveniaField(
                    value = state.newPassword,
                    onValueChange = vm::onNew,
                    label = "Nueva contraseña",
                    placeholder = "Mínimo 6 caracteres",
                    isPassword = true,
                    color = accent,
                )
                ObveniaField(
                    value = state.confirmPassword,
                    onValueChange = vm::onConfirm,
                    label = "Confirmar contraseña",
                    isPassword = true,
                    color = accent,
                )
            }

            // The banner and its 14dp spacer appear only while error is non-null. Otherwise the
            // 22dp spacer follows the fields directly.
            state.error?.let {
                Spacer(Modifier.height(14.dp))
                ObveniaErrorBanner(it)
            }
            Spacer(Modifier.height(22.dp))
            ObveniaPrimaryButton(
                text = "Guardar",
                onClick = vm::submit,
                loading = state.loading,
                accent = loginAccentBtn(role),
            )
        }
    }
}
