/*
 * Renders the phone-and-password login form for both clients and drivers; the role only changes
 * colours and wording. The screen reads all of its data (phone, password, error, loading) from the
 * LoginViewModel's state flow, so it redraws whenever the view model emits a new state. Typing
 * goes to vm.onPhone and vm.onPassword, and the login button calls vm.submit with the role. The
 * register and forgot-password links call back to the caller, so navigation happens outside this
 * screen.
 */
package com.obvenia.feature.auth.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.obvenia.core.ui.components.ObveniaAccent
import com.obvenia.core.ui.components.ObveniaBrandHeader
import com.obvenia.core.ui.components.ObveniaErrorBanner
import com.obvenia.core.ui.components.ObveniaField
import com.obvenia.core.ui.components.ObveniaGhostButton
import com.obvenia.core.ui.components.ObveniaPrimaryButton
import com.obvenia.core.ui.theme.ObveniaBg
import com.obvenia.core.ui.theme.ObveniaBlue
import com.obvenia.core.ui.theme.ObveniaInk
import com.obvenia.core.ui.theme.ObveniaOrange
import com.obvenia.core.ui.theme.ObveniaTextSecondary
import com.obvenia.core.ui.theme.ObveniaTextTertiary
import com.obvenia.feature.auth.domain.AuthRole

/**
 * DRIVER maps to orange and every other role maps to blue. The fields, the ghost button and the
 * register link all use this colour, so they always match.
 */
fun loginAccentFor(role: AuthRole): Color =
    if (role == AuthRole.DRIVER) ObveniaOrange else ObveniaBlue

/**
 * Follows the same role rule as loginAccentFor, but returns the ObveniaAccent enum that the
 * primary button takes instead of a Color. A new role added to one function should be added to the
 * other too.
 */
fun loginAccentBtn(role: AuthRole): ObveniaAccent =
    if (role == AuthRole.DRIVER) ObveniaAccent.ACTION else ObveniaAccent.PRIMARY

/**
 * Inicio de sesión por teléfono + contraseña.
 * Stateless salvo por el [LoginViewModel]. Cubre cliente Y chofer (el rol solo ajusta el acento y
 * los textos: misma pantalla, blue/cliente y orange/chofer).
 */
@Composable
fun LoginScreen(
    role: AuthRole,
    onRegisterClick: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    vm: LoginViewModel = hiltViewModel(),
) {
    // The state is collected only while the lifecycle is at least STARTED, and every emission
    // recomposes the screen.
    val state by vm.state.collectAsStateWithLifecycle()
    // Drives the header suffix and the subtitle text; the colours come from the helpers above
    // instead.
    val isDriver = role == AuthRole.DRIVER
    val accent = loginAccentFor(role)
    // submit(role) envía el rol junto con el login.
    val submit: () -> Unit = { vm.submit(role) }

    Surface(color = ObveniaBg) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A driver gets the "Chofer" suffix, and for clients null is passed, so the header
            // gets no suffix.
            ObveniaBrandHeader(suffix = if (isDriver) "Chofer" else null)
            // The header sits outside this column, so it stays fixed while only the form area
            // scrolls.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 22.dp, vertical = 26.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "Inicia sesión",
                    color = ObveniaInk,
                    style = MaterialTheme.typography.headlineMedium,
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    text = if (isDriver) "Bienvenido de vuelta. Tu ruta te espera."
                    else "Bienvenido de vuelta. Tus envíos te esperan.",
                    color = ObveniaTextSecondary,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(Modifier.height(24.dp))

                Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
                    // The field is controlled: it shows state.phone and sends each edit through
                    // vm.onPhone. The visible text only changes after the view model updates its
                    // state.
                    ObveniaField(
                        value = state.phone,
                        onValueChange = vm::onPhone,
                        label = "Teléfono",
                        prefix = "🇻🇪 ",
                        keyboardType = KeyboardType.Phone,
                        color = accent,
                    )
                    // Sin "Olvidé" embebido: el acceso a la recuperación vive debajo.
                    ObveniaField(
                        value = state.password,
                        onValueChange = vm::onPassword,
                        label = "Contraseña",
                        isPassword = true,
                        color = accent,
                    )
                }

                // The error is copied to a local val so the null check smart-casts it to a
                // non-null String for the banner.
                val error = state.error
                if (error != null) {
                    // The spacer is inside the if, so no empty gap is left when there is no error.
                    Spacer(Modifier.height(14.dp))
                    ObveniaErrorBanner(text = error)
                }

                Spacer(Modifier.height(22.dp))
                // Tapping runs submit, which calls vm.submit(role). The button gets state.loading,
                // so its look follows the request in progress.
                ObveniaPrimaryButton(
                    text = "Iniciar sesión",
                    onClick = submit,
                    loading = state.loading,
                    accent = loginAccentBtn(role),
                )

                Spacer(Modifier.height(10.dp))
                // This only forwards to the caller's callback and never touches the view model.
                ObveniaGhostButton(
                    text = "¿Olvidaste tu contraseña?",
                    onClick = onForgotPasswordClick,
                    color = accent,
                )

                // Enlace a registro al pie, centrado.
                Spacer(Modifier.height(14.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = "¿No tienes cuenta? ",
                        color = ObveniaTextTertiary,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    // Only the word "Regístrate" is clickable; the "¿No tienes cuenta?" text
                    // beside it has no click handler.
                    Text(
                        text = "Regístrate",
                        modifier = Modifier.clickable { onRegisterClick() },
                        color = accent,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
        }
    }
}
