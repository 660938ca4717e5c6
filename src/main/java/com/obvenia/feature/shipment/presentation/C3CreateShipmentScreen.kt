package com.obvenia.feature.shipment.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.obvenia.core.ui.components.ObveniaField
import com.obvenia.core.ui.components.ObveniaPrimaryButton
import com.obvenia.core.ui.theme.obveniaBg
import com.obvenia.core.ui.theme.obveniaBlue
import com.obvenia.core.ui.theme.obveniaBorder
import com.obvenia.core.ui.theme.obveniaError
import com.obvenia.core.ui.theme.obveniaOrange
import com.obvenia.core.ui.theme.obveniaSurface
import com.obvenia.core.ui.theme.obveniaText
import com.obvenia.core.ui.theme.obveniaTextSecondary
import com.obvenia.core.ui.theme.obveniaTextTertiary
import com.obvenia.core.ui.theme.obveniaTintGray
import com.obvenia.feature.shipment.domain.PackageSize

// Shipment creation form: the app bar, the route fields, weight and size, contents,
// photo, pickup option, receiver, quote status, prohibited-items notice and the
// continue button.
@Composable
fun C3CreateShipmentScreen(
    state: ClientUiState,
    vm: ClientViewModel,
    onBack: () -> Unit,
    onContinue: () -> Unit,
) {
    // The body takes weight(1f) and scrolls, so the bottom bar with the continue button stays
    // pinned below it instead of scrolling away.
    Column(Modifier.fillMaxSize().background(obveniaBg)) {
        // ── Barra superior ──
        ClientAppBar("Nuevo envío", onBack)

        // ── Cuerpo ──
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Card ruta · origen / destino
            Column(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp))
                    .background(obveniaSurface)
                    .border(1.dp, obveniaBorder, RoundedCornerShape(14.dp))
                    .padding(14.dp)
                    .alpha(if (state.routeNotCovered) 0.55f else 1f),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The whole route card fades to 0.55 alpha when the route is not covered, but both
                // city rows stay wired to the view model so the user can still change them.
                CityRow("ORIGEN", state.origin, obveniaBlue, false, vm::onOrigin)
                Box(Modifier.fillMaxWidth().height(1.dp).background(obveniaBorder))
                CityRow("DESTINO", state.destination, obveniaOrange, true, vm::onDestination)
            }

            // Peso + tamaño
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                Box(Modifier.weight(1f)) {
                    ObveniaField(
                        value = state.weightText,
                        onValueChange = vm::onWeight,
                        label = "Peso (kg)",
                        keyboardType = KeyboardType.Number,
                        accent = obveniaBlue,
                    )
                }
                // Weights 1 and 1.3 give the size column about 57% of the row (1.3 / 2.3), less
                // the 10dp gap, so the pills have room beside the weight field.
                Column(Modifier.weight(1.3f)) {
                    Text("Tamaño", style = MaterialTheme.typography.labelSmall, color = obveniaTextSecondary)
                    Spacer(Modifier.height(5.dp))
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
                        // One equal-width pill per PackageSize entry, in declaration order; adding
                        // an entry narrows every pill. A pill is highlighted only when it equals
                        // state.size.
                        PackageSize.entries.forEach { sz ->
                            SizePill(sz.name, state.size == sz, Modifier.weight(1f)) { vm.onSize(sz) }
                        }
                    }
                }
            }

            // Contenido declarado
            ObveniaField(
                value = state.declaredContent,
                onValueChange = vm::onDeclaredContent,
                label = "¿Qué envías?",
                placeholder = "Ej. un par de zapatos blancos",
                accent = obveniaBlue,
            )

            // Foto + recolección con motorizado
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                // Miniatura foto (preview)
                Column(
                    Modifier
                        .size(70.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(obveniaTintGray)
                        .border(1.5.dp, obveniaBorder, RoundedCornerShape(12.dp)),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                ) {
                    Text("📷", style = MaterialTheme.typography.titleMedium)
                    Text("Foto", style = MaterialTheme.typography.labelSmall, color = obveniaTextTertiary)
                }
                Row(
                    Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(12.dp))
                        .background(obveniaSurface)
                        .border(1.dp, obveniaBorder, RoundedCornerShape(12.dp))
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(Modifier.weight(1f)) {
                        Text("Recolección con motorizado", color = obveniaText,
                            style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.SemiBold)
                        // The backslash escapes the dollar sign so Kotlin does not read it as a
                        // string template; this surcharge text is fixed and not taken from state.
                        Text("+ \$3 · retiran en tu casa", color = obveniaTextTertiary,
                            style = MaterialTheme.typography.labelSmall)
                    }
                    // Borders are transparent in both states so only the track color shows whether
                    // the switch is on.
                    Switch(
                        checked = state.motorized,
                        onCheckedChange = vm::onMotorized,
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = Color.White,
                            checkedTrackColor = obveniaBlue,
                            checkedBorderColor = Color.Transparent,
                            uncheckedTrackColor = obveniaBorder,
                            uncheckedThumbColor = Color.White,
                            uncheckedBorderColor = Color.Transparent,
                        ),
                    )
                }
            }

            // Datos del receptor
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                ObveniaField(
                    value = state.receiverName,
                    onValueChange = vm::onReceiverName,
                    label = "Quién recibe",
                    accent = obveniaBlue,
                )
                ObveniaField(
                    value = state.receiverPhone,
                    onValueChange = vm::onReceiverPhone,
                    label = "Teléfono del receptor",
                    leading = "🇻🇪 ",
                    keyboardType = KeyboardType.Phone,
                    accent = obveniaBlue,
                )
            }

            // ETA: ruta no cubierta / cotización / calculando
            val quote = state.quote
            // Order matters: an uncovered route hides any quote, and an existing quote stays on
            // screen even while state.quoting is true. When no branch matches, no ETA line is
            // shown at all.
            when {
                state.routeNotCovered -> RouteNotCoveredBanner(state.origin, state.destination)
                quote != null -> EtaBanner(quote.etaHours)
                state.quoting -> Text("Calculando ruta…",
                    style = MaterialTheme.typography.bodySmall, color = obveniaTextTertiary)
            }

            // Declaración de ítems prohibidos
            ProhibitedDeclaration(
                state.prohibitedAccepted,
                vm::onProhibitedAccepted,
                vm::openProhibitedItems,
            )

            // The error text appears only when state.c3Error is non-null, just above the bottom
            // bar.
            state.c3Error?.let {
                Text(it, color = obveniaError, style = MaterialTheme.typography.bodySmall)
            }
            // With the 14dp item spacing this leaves 18dp after the last item, matching the 18dp
            // padding around the body.
            Spacer(Modifier.height(4.dp))
        }

        // ── Barra inferior CTA ──
        Column(
            Modifier
                .background(obveniaSurface)
                .padding(horizontal = 18.dp, vertical = 12.dp),
        ) {
            // Two gates guard the next step: the button is enabled only while state.c3Valid is
            // true, and a tap still calls onContinue only when vm.canContinueToPrice() returns
            // true, so the navigation callback never fires on a false result.
            ObveniaPrimaryButton(
                text = "Continuar a precio",
                onClick = { if (vm.canContinueToPrice()) onContinue() },
                enabled = state.c3Valid,
            )
        }
    }
}
