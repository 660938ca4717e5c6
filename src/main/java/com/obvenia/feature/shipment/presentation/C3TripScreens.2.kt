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
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.unit.dp
import com.obvenia.core.ui.components.ObveniaField
import com.obvenia.core.ui.components.ObveniaPrimaryButton
import com.obvenia.core.ui.theme.obveniaBg
import com.obvenia.core.ui.theme.obveniaBlue
import com.obvenia.core.ui.theme.obveniaBorder
import com.obvenia.core.ui.theme.obveniaError
import com.obvenia.core.ui.theme.obveniaInk
import com.obvenia.core.ui.theme.obveniaInkLight
import com.obvenia.core.ui.theme.obveniaOrange
import com.obvenia.core.ui.theme.obveniaSurface
import com.obvenia.core.ui.theme.obveniaText
import com.obvenia.core.ui.theme.obveniaTextTertiary

// Exclusive trip screen: route fields, counters, stops switch, note and
// continue button.
@Composable
fun C3TripExclusiveScreen(
    state: TripUiState,
    vm: TripViewModel,
    onBack: () -> Unit,
    onContinue: () -> Unit,
) {
    Column(Modifier.fillMaxSize().background(obveniaBg)) {
        ClientAppBar("Viaje exclusivo", onBack)
        // weight(1f) gives this column the height left above the button bar, so the bar stays
        // pinned while only the form scrolls. Padding after verticalScroll pads the scrolled
        // content, not the viewport.
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Row(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(obveniaInk).padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    Modifier.size(42.dp).clip(RoundedCornerShape(11.dp)).background(obveniaOrange),
                    contentAlignment = Alignment.Center,
                ) { Text("🚙", style = MaterialTheme.typography.titleSmall) }
                Spacer(Modifier.width(12.dp))
                Column {
                    Text("Carro completo para ti", color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
                    Text("Sin otros pasajeros · directo", color = obveniaInkLight, style = MaterialTheme.typography.labelMedium)
                }
            }
            // The alpha comes after background and border, so it dims only the fields inside, not
            // the card itself. It never blocks input, so the route can still be edited while
            // routeNotCovered is true.
            Column(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(obveniaSurface)
                    .border(1.dp, obveniaBorder, RoundedCornerShape(14.dp)).padding(14.dp)
                    .alpha(if (state.routeNotCovered) 0.55f else 1f),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                CityRow("SALIDA", state.origin, obveniaBlue, false, vm::onOrigin)
                ObveniaField(state.originDetail, vm::onOriginDetail, "Punto de salida", placeholder = "Ej. Casa", singleLine = true, accent = obveniaBlue)
                DashedDivider()
                CityRow("DESTINO", state.destination, obveniaOrange, true, vm::onDestination)
                ObveniaField(state.destinationDetail, vm::onDestinationDetail, "Punto de llegada", placeholder = "Ej. Altamira", singleLine = true, accent = obveniaBlue)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                // Seats pass 1 and 4, luggage 0 and 8. The "máx 4" caption repeats the seat limit,
                // so change both together.
                Box(Modifier.weight(1f)) { CaptionedCounter("Pasajeros", "máx 4", state.seats, vm::onSeats, 1, 4) }
                Box(Modifier.weight(1f)) { CaptionedCounter("Maletas", "grandes", state.luggage, vm::onLuggage, 0, 8) }
            }
            Row(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(obveniaSurface)
                    .border(1.dp, obveniaBorder, RoundedCornerShape(12.dp)).padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(Modifier.weight(1f)) {
                    Text("Paradas intermedias", color = obveniaText, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelLarge)
                    Text("Puedes pedir 1 parada", color = obveniaTextTertiary, style = MaterialTheme.typography.labelSmall)
                }
                // The switch stores only a yes or no in state.stops. The limit of one stop appears
                // only in the text above.
                Switch(
                    checked = state.stops,
                    onCheckedChange = vm::onStops,
                    colors = SwitchDefaults.colors(checkedThumbColor = Color.White, checkedTrackColor = obveniaBlue, checkedBorderColor = Color.Transparent, uncheckedThumbColor = Color.White, uncheckedTrackColor = obveniaBorder, uncheckedBorderColor = Color.Transparent),
                )
            }
            ObveniaField(state.note, vm::onNote, "Nota para el chofer", placeholder = "Ej: llevo una nevera pequeña…", singleLine = true, accent = obveniaBlue)
            TripQuoteOrError(state)
            // Nothing is shown while formError is null.
            state.formError?.let { Text(it, color = obveniaError, style = MaterialTheme.typography.bodySmall) }
            // With the 14dp spacing before it, this leaves an 18dp gap below the last item,
            // matching the 18dp side padding.
            Spacer(Modifier.height(4.dp))
        }
        Column(Modifier.background(obveniaSurface).padding(horizontal = 18.dp, vertical = 12.dp)) {
            // The button is enabled only while state.formValid is true, and the click checks
            // vm.canContinueToPrice() again before calling onContinue, so navigation needs both to
            // pass.
            ObveniaPrimaryButton("Continuar a precio", onClick = { if (vm.canContinueToPrice()) onContinue() }, enabled = state.formValid)
        }
    }
}
