/*
 * Renders the password-reset request screen for either role, driven entirely by the view model's
 * state. The state is collected with lifecycle awareness. The phone field feeds vm::onPhone, and
 * the primary button calls vm::submit, whose outcome comes back only through that state. While
 * state.sent is false, the screen shows the form. Once it is true, a confirmation panel replaces
 * the form. Both exits call the caller's onBackToLogin, so navigation is left to the caller.
 */
package com.obvenia.feature.auth.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.obvenia.core.ui.components.ObveniaErrorBanner
import com.obvenia.core.ui.components.ObveniaField
import com.obvenia.core.ui.components.ObveniaGhostButton
import com.obvenia.core.ui.components.ObveniaLogoMark
import com.obvenia.core.ui.components.ObveniaPrimaryButton
import com.obvenia.core.ui.theme.ObveniaBg
import com.obvenia.core.ui.theme.ObveniaBlueDark
import com.obvenia.core.ui.theme.ObveniaInk
import com.obvenia.core.ui.theme.ObveniaOrange
import com.obvenia.core.ui.theme.ObveniaSuccess
import com.obvenia.core.ui.theme.ObveniaTextSecondary
import com.obvenia.core.ui.theme.ObveniaTintGreen
import com.obvenia.feature.auth.domain.AuthRole

/**
 * Pantalla «Recuperar contraseña» (la misma para pasajero y conductor).
 */
@Composable
fun ForgotPasswordScreen(
    role: AuthRole,
    onBackToLogin: () -> Unit,
    vm: ForgotPasswordViewModel = hiltViewModel(),
) {
    // Each new state value recomposes the screen, and every branch below reads from this one
    // snapshot.
    val state by vm.state.collectAsStateWithLifecycle()
    // Only DRIVER selects the driver palette; any other AuthRole falls through to the passenger
    // colors.
    val isDriver = role == AuthRole.DRIVER
    // This accent tints only the phone field, while both primary buttons take loginAccentBtn(role)
    // instead.
    val accent = loginAccentFor(role)

    Surface(color = ObveniaBg) {
        // verticalScroll lets the content move when it is taller than the screen, for example with
        // the keyboard open.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 22.dp, vertical = 26.dp),
        ) {
            // The first two colors swap by role: orange then ink for drivers, blue-dark then
            // orange otherwise.
            ObveniaLogoMark(
                Modifier,
                if (isDriver) ObveniaOrange else ObveniaBlueDark,
                if (isDriver) ObveniaInk else ObveniaOrange,
                46,
            )
            Spacer(Modifier.height(14.dp))
            Text("Recuperar contraseña", style = MaterialTheme.typography.headlineMedium, color = ObveniaInk)
            Spacer(Modifier.height(4.dp))

            // The sent flag switches the whole body, so once it is true the field, error banner
            // and submit button are no longer composed.
            if (state.sent) {
                Spacer(Modifier.height(18.dp))
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(14.dp))
                        .background(ObveniaTintGreen)
                        .padding(16.dp),
                ) {
                    Text("Solicitud enviada ✓", style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold, color = ObveniaSuccess)
                    Spacer(Modifier.height(6.dp))
                    Text(
                        "Te contactaremos para verificar tu identidad y darte una contraseña temporal. " +
                            "Al entrar con ella, la app te pedirá crear una nueva.",
                        style = MaterialTheme.typography.bodySmall, color = ObveniaTextSecondary,
                    )
                }
                Spacer(Modifier.height(22.dp))
                // This button is the only action in the success state.
                ObveniaPrimaryButton("Volver a iniciar sesión", onClick = onBackToLogin, accent = loginAccentBtn(role))
            } else {
                Text(
                    "Por seguridad, restablecemos tu contraseña verificando tu identidad. Toca el botón y te ayudamos.",
                    style = MaterialTheme.typography.bodyMedium, color = ObveniaTextSecondary,
                )
                Spacer(Modifier.height(24.dp))
                // The field is controlled: it shows state.phone and sends each edit to vm.onPhone,
                // so the text changes only when the view model updates phone.
                ObveniaField(
                    value = state.phone, onValueChange = vm::onPhone,
                    label = "Teléfono de tu cuenta", prefix = "🇻🇪 ",
                    keyboardType = KeyboardType.Phone, color = accent,
                )
                // Both the spacer and the banner are composed only for a non-null error, so no gap
                // remains when there is no error.
                state.error?.let {
                    Spacer(Modifier.height(14.dp))
                    ObveniaErrorBanner(text = it)
                }
                Spacer(Modifier.height(22.dp))
                // submit is passed as a reference and runs on tap, and the button shows its
                // loading form while state.sending is true.
                ObveniaPrimaryButton(
                    "Solicitar restablecimiento", onClick = vm::submit,
                    loading = state.sending, accent = loginAccentBtn(role),
                )
                Spacer(Modifier.height(10.dp))
                // Same callback as the success-state button, so leaving mid-form and leaving after
                // sending go to the same place.
                ObveniaGhostButton("Volver", onClick = onBackToLogin)
            }
        }
    }
}
