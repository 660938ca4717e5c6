package com.obvenia.feature.shipment.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.obvenia.core.ui.components.ObveniaCounter
import com.obvenia.core.ui.components.ObveniaField
import com.obvenia.core.ui.components.ObveniaPrimaryButton
import com.obvenia.core.ui.theme.obveniaBg
import com.obvenia.core.ui.theme.obveniaBlue
import com.obvenia.core.ui.theme.obveniaBorder
import com.obvenia.core.ui.theme.obveniaError
import com.obvenia.core.ui.theme.obveniaInkSoft
import com.obvenia.core.ui.theme.obveniaOrange
import com.obvenia.core.ui.theme.obveniaSurface
import com.obvenia.core.ui.theme.obveniaTintBlue

/**
 * Upper bound passed as max to the seat counter.
 */
private const val TRIP_MAX_SEATS = 6
/**
 * Upper bound passed as max to the luggage counter, independent of the seat count.
 */
private const val TRIP_MAX_LUGGAGE = 8

/**
 * Viaje: a single sheet with two colour-coded ruta blocks,
 * seat/luggage counters, a shared hint and the quote — C3_TripSharedScreen.
 */
@Composable
fun C3TripSharedScreen(
    state: TripUiState,
    vm: TripViewModel,
    onBack: () -> Unit,
    onContinue: () -> Unit,
) {
    Column(Modifier.fillMaxSize().background(obveniaBg)) {
        ClientAppBar("Viaje compartido", onBack)
        // weight(1f) gives the scrolling form whatever height is left, so the button column below
        // keeps its own space at the bottom.
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp))
                    .background(obveniaSurface)
                    .border(1.dp, obveniaBorder, RoundedCornerShape(14.dp))
                    .padding(14.dp)
                    // Routes that aren't covered are shown dimmed.
                    .alpha(if (state.routeNotCovered) 0.55f else 1f),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                CityRow("TE RECOGEN EN", state.origin, obveniaBlue, false, vm::onOrigin)
                ObveniaField(
                    value = state.originDetail, onValueChange = vm::onOriginDetail,
                    label = "Punto de recogida", hint = "Ej. Redoma Las Virtudes", singleLine = true,
                    accent = obveniaBlue,
                )
                DashedDivider()
                CityRow("VAS A", state.destination, obveniaOrange, true, vm::onDestination)
                ObveniaField(
                    value = state.destinationDetail, onValueChange = vm::onDestinationDetail,
                    label = "Punto de llegada", hint = "Ej. Terminal", singleLine = true, accent = obveniaBlue,
                )
            }

            // min = 1 means the count never reaches 0. The caption is singular only at exactly 1
            // (e.g. 1 → "1 persona", 3 → "3 personas").
            ObveniaCounter(
                "¿Cuántos puestos?", state.seats, vm::onSeats,
                min = 1, max = TRIP_MAX_SEATS, accent = obveniaBlue,
                caption = if (state.seats == 1) "1 persona" else "${state.seats} personas",
            )

            WhenSelector()

            // Luggage may be 0, unlike seats. The caption stays the same whatever the count.
            ObveniaCounter(
                "Equipaje", state.luggage, vm::onLuggage,
                min = 0, max = TRIP_MAX_LUGGAGE, accent = obveniaBlue, caption = "1 maleta por persona",
            )

            // Soft hint: comparte el carro (no es un selector).
            Row(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(obveniaTintBlue)
                    .padding(14.dp, 12.dp), verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("👥", style = MaterialTheme.typography.titleSmall)
                Spacer(Modifier.width(10.dp))
                Text(
                    "Compartes el carro con otros pasajeros de la misma vía.",
                    style = MaterialTheme.typography.bodySmall, color = obveniaInkSoft,
                )
            }

            TripQuoteOrError(state)
            // A form-level error is shown below the quote and appears only when formError is
            // non-null.
            state.formError?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = obveniaError) }
            Spacer(Modifier.height(4.dp))
        }
        // This sits outside the scroll area, so the continue button stays visible however long the
        // form grows.
        Column(
            Modifier.background(obveniaSurface).padding(18.dp, 12.dp),
        ) {
            // The button is disabled while state.formValid is false, and a click still calls
            // vm.canContinueToPrice() before navigating, so onContinue runs only when both agree.
            // The lambda is rebuilt only when vm or onContinue changes.
            val gateContinue = remember(vm, onContinue) { { if (vm.canContinueToPrice()) onContinue() } }
            ObveniaPrimaryButton(
                "Continuar a precio",
                onClick = gateContinue,
                enabled = state.formValid,
            )
        }
    }
}
