/*
 * Two Compose booking screens, one for a shared trip and one for an exclusive trip, draw their
 * form from a TripUiState and send every edit back to TripViewModel through method references.
 * State flows down and events flow up: the screen itself keeps no state, so each change returns as
 * a new state on the next recomposition. Both screens use the same layout: an app bar, a scrolling
 * body that fills the leftover height, and a bottom bar holding the continue button. That button
 * calls onContinue only after vm.canContinueToPrice() returns true. The private helpers below
 * supply the counters, text inputs, dashed divider, "when" selector and quote panel.
 */
package com.obvenia.feature.shipment.presentation

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.obvenia.cliente.R
import com.obvenia.core.ui.components.ObveniaCounter
import com.obvenia.core.ui.components.ObveniaField
import com.obvenia.core.ui.components.ObveniaPrimaryButton
import com.obvenia.core.ui.theme.ObveniaBg
import com.obvenia.core.ui.theme.ObveniaBlue
import com.obvenia.core.ui.theme.ObveniaBorder
import com.obvenia.core.ui.theme.ObveniaError
import com.obvenia.core.ui.theme.ObveniaErrorBorder
import com.obvenia.core.ui.theme.ObveniaErrorText
import com.obvenia.core.ui.theme.ObveniaErrorTextSoft
import com.obvenia.core.ui.theme.ObveniaHeaderChipBg
import com.obvenia.core.ui.theme.ObveniaInk
import com.obvenia.core.ui.theme.ObveniaInkLight
import com.obvenia.core.ui.theme.ObveniaInkSoft
import com.obvenia.core.ui.theme.ObveniaOrange
import com.obvenia.core.ui.theme.ObveniaStepInactive
import com.obvenia.core.ui.theme.ObveniaSurface
import com.obvenia.core.ui.theme.ObveniaText
import com.obvenia.core.ui.theme.ObveniaTextQuaternary
import com.obvenia.core.ui.theme.ObveniaTextSecondary
import com.obvenia.core.ui.theme.ObveniaTextTertiary
import com.obvenia.core.ui.theme.ObveniaTintBlue
import com.obvenia.core.ui.theme.ObveniaTintRed

/** Ilustraciones de las pantallas de viaje (marcadores de posición en res/drawable). */
object C3Assets {
    /**
     * Drawable resource id for the header illustration; ShipmentCubeIcon is the only reader shown
     * here.
     */
    val HeaderBox = R.drawable.c3_header_box
    /**
     * Drawable resource id for the back-arrow image; BackArrow is the only reader shown here.
     */
    val NavBack = R.drawable.c3_nav_back
}

/**
 * Upper bound for the seat counter on the shared screen only; the exclusive screen passes its own
 * limit of 4.
 */
private const val TRIP_MAX_SEATS = 6
/**
 * Luggage upper bound used by both screens, so a change here affects both counters.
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
    // Three parts stacked top to bottom: the app bar, the body with weight(1f), and the button
    // bar. The weight gives the body all leftover height, so the button bar stays pinned at the
    // bottom while only the body scrolls.
    Column(Modifier.fillMaxSize().background(ObveniaBg)) {
        ClientAppBar("Viaje compartido", onBack)
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Route card holding the origin and destination blocks. The alpha at the end of the
            // modifier chain fades the whole card, including its input fields, when
            // state.routeNotCovered is true.
            Column(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp))
                    .background(ObveniaSurface)
                    .border(1.dp, ObveniaBorder, RoundedCornerShape(14.dp))
                    .padding(14.dp)
                    // Routes that aren't covered are shown dimmed.
                    .alpha(if (state.routeNotCovered) 0.55f else 1f),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Origin row: it shows state.origin, and each edit goes to vm::onOrigin. The field
                // updates only once the view model sends back a new state.
                CityRow("TE RECOGEN EN", state.origin, ObveniaBlue, false, vm::onOrigin)
                // Free-text detail for the pickup point. It is stored apart from the city in
                // originDetail and passed straight to vm::onOriginDetail.
                ObveniaField(
                    value = state.originDetail, onValueChange = vm::onOriginDetail,
                    label = "Punto de recogida", placeholder = "Ej. Redoma Las Virtudes",
                    color = ObveniaBlue,
                )
                // Dashed rule that separates the origin block from the destination block inside
                // the card.
                DashedDivider()
                // Destination row in the orange accent, bound to state.destination and
                // vm::onDestination in the same way as the origin row.
                CityRow("VAS A", state.destination, ObveniaOrange, true, vm::onDestination)
                ObveniaField(
                    value = state.destinationDetail, onValueChange = vm::onDestinationDetail,
                    label = "Punto de llegada", placeholder = "Ej. Terminal", color = ObveniaBlue,
                )
            }

            // Seat counter from 1 to TRIP_MAX_SEATS. The hint uses the singular only for exactly
            // one seat: seats = 1 gives "1 persona" and seats = 3 gives "3 personas".
            ObveniaCounter(
                "¿Cuántos puestos?", state.seats, vm::onSeats,
                min = 1, max = TRIP_MAX_SEATS, color = ObveniaBlue,
                hint = if (state.seats == 1) "1 persona" else "${state.seats} personas",
            )

            // Display only: it takes no state and no callback, so "Hoy" always looks selected and
            // choosing a time changes nothing in the view model.
            WhenSelector()

            // Luggage counter from 0 to TRIP_MAX_LUGGAGE. Its hint is fixed text and does not
            // change with the count.
            ObveniaCounter(
                "Equipaje", state.luggage, vm::onLuggage,
                min = 0, max = TRIP_MAX_LUGGAGE, color = ObveniaBlue, hint = "1 maleta por persona",
            )

            // Soft hint: comparte el carro (no es un selector).
            Row(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(ObveniaTintBlue)
                    .padding(14.dp, 12.dp), verticalAlignment = Alignment.CenterVertically,
            ) {
                // Decorative emoji for the hint row; it sits in a Row whose children are centred
                // vertically.
                Text("👥", style = MaterialTheme.typography.titleSmall)
                Spacer(Modifier.width(10.dp))
                Text(
                    "Compartes el carro con otros pasajeros de la misma vía.",
                    style = MaterialTheme.typography.bodySmall, color = ObveniaInkSoft,
                )
            }

            // The quote panel is drawn before any form error, so a validation message always
            // appears under the quote, warning or loading text.
            TripQuoteOrError(state)
            // The error line appears only while state.formError is non-null; clearing it in the
            // state removes the line.
            state.formError?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = ObveniaError) }
            Spacer(Modifier.height(4.dp))
        }
        // Bottom bar placed outside the scrolling Column, so the button stays visible however long
        // the form grows.
        Column(
            Modifier.background(ObveniaSurface).padding(18.dp, 12.dp),
        ) {
            // A click calls onContinue only when vm.canContinueToPrice() passes; otherwise that
            // check's message shows. The lambda is rebuilt only when vm or onContinue changes.
            val gateContinue = remember(vm, onContinue) { { if (vm.canContinueToPrice()) onContinue() } }
            ObveniaPrimaryButton(
                "Continuar a precio",
                onClick = gateContinue,
            )
        }
    }
}

// Exclusive trip screen: route fields, counters, stops switch, note and
// continue button.
@Composable
fun C3TripExclusiveScreen(
    state: TripUiState,
    vm: TripViewModel,
    onBack: () -> Unit,
    onContinue: () -> Unit,
) {
    // Same frame as the shared screen: app bar, weighted scrolling body, then a fixed button bar.
    Column(Modifier.fillMaxSize().background(ObveniaBg)) {
        ClientAppBar("Viaje exclusivo", onBack)
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Dark header banner with fixed text; it reads nothing from state.
            Row(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(ObveniaInk).padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // 42 dp orange rounded square with the car emoji centred in it.
                Box(
                    Modifier.size(42.dp).clip(RoundedCornerShape(11.dp)).background(ObveniaOrange),
                    contentAlignment = Alignment.Center,
                ) { Text("🚙", style = MaterialTheme.typography.titleSmall) }
                Spacer(Modifier.width(12.dp))
                Column {
                    Text("Carro completo para ti", color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
                    Text("Sin otros pasajeros · directo", color = ObveniaInkLight, style = MaterialTheme.typography.labelMedium)
                }
            }
            // Route card with the same dimming rule as on the shared screen: alpha 0.55 while
            // state.routeNotCovered is true.
            Column(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(ObveniaSurface)
                    .border(1.dp, ObveniaBorder, RoundedCornerShape(14.dp)).padding(14.dp)
                    .alpha(if (state.routeNotCovered) 0.55f else 1f),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                CityRow("SALIDA", state.origin, ObveniaBlue, false, vm::onOrigin)
                // Positional arguments here are value, callback and label, in that order;
                // placeholder and color are passed by name.
                ObveniaField(state.originDetail, vm::onOriginDetail, "Punto de salida", placeholder = "Ej. Casa", color = ObveniaBlue)
                DashedDivider()
                CityRow("DESTINO", state.destination, ObveniaOrange, true, vm::onDestination)
                ObveniaField(state.destinationDetail, vm::onDestinationDetail, "Punto de llegada", placeholder = "Ej. Altamira", color = ObveniaBlue)
            }
            // Two counters side by side. Each is wrapped in a Box with weight(1f), so they split
            // the row width evenly whatever their captions.
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                // Passenger limit is the literal 4, matching the "máx 4" caption, rather than
                // TRIP_MAX_SEATS. At 4 the "+" stepper is disabled, and at 1 the "–" stepper is
                // disabled.
                Box(Modifier.weight(1f)) { CaptionedCounter("Pasajeros", "máx 4", state.seats, vm::onSeats, 1, 4) }
                // Luggage shares TRIP_MAX_LUGGAGE with the shared screen and can go down to 0.
                Box(Modifier.weight(1f)) { CaptionedCounter("Maletas", "grandes", state.luggage, vm::onLuggage, 0, TRIP_MAX_LUGGAGE) }
            }
            Row(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(ObveniaSurface)
                    .border(1.dp, ObveniaBorder, RoundedCornerShape(12.dp)).padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Label column with weight(1f), so the text takes all width left over after the
                // Switch.
                Column(Modifier.weight(1f)) {
                    Text("Paradas intermedias", color = ObveniaText, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelLarge)
                    Text("Puedes pedir 1 parada", color = ObveniaTextTertiary, style = MaterialTheme.typography.labelSmall)
                }
                // The Switch shows state.stops and passes the requested new value to vm::onStops.
                // It does not flip on its own; the view model's new state moves it. Both thumb
                // colours are white and both borders transparent, so only the track colour shows
                // the on/off state.
                Switch(
                    checked = state.stops,
                    onCheckedChange = vm::onStops,
                    colors = SwitchDefaults.colors(checkedThumbColor = Color.White, checkedTrackColor = ObveniaBlue, checkedBorderColor = Color.Transparent, uncheckedThumbColor = Color.White, uncheckedTrackColor = ObveniaBorder, uncheckedBorderColor = Color.Transparent),
                )
            }
            // Optional note for the driver, passed straight to vm::onNote.
            ObveniaField(state.note, vm::onNote, "Nota para el chofer", placeholder = "Ej: llevo una nevera pequeña…", color = ObveniaBlue)
            // Same order as the shared screen: quote panel first, then the form error, then a
            // small bottom spacer.
            TripQuoteOrError(state)
            state.formError?.let { Text(it, color = ObveniaError, style = MaterialTheme.typography.bodySmall) }
            Spacer(Modifier.height(4.dp))
        }
        // The click check is built inline here, so a new lambda is made on every recomposition,
        // unlike the remembered one on the shared screen.
        Column(Modifier.background(ObveniaSurface).padding(horizontal = 18.dp, vertical = 12.dp)) {
            // The click calls onContinue only when vm.canContinueToPrice() passes; otherwise that
            // check's message shows.
            ObveniaPrimaryButton("Continuar a precio", onClick = { if (vm.canContinueToPrice()) onContinue() })
        }
    }
}

// Contador con "+"/"–", acotado entre min y max.
@Composable
private fun CaptionedCounter(label: String, caption: String, value: Int, onValueChange: (Int) -> Unit, min: Int, max: Int) {
    Column {
        // The label sits at the start and the caption is pushed to the end by a weighted Spacer.
        // Aligning the row to the bottom keeps the different text sizes on one baseline.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Bottom) {
            Text(label, style = MaterialTheme.typography.labelMedium, color = ObveniaTextSecondary, fontWeight = FontWeight.SemiBold, maxLines = 1)
            Spacer(Modifier.weight(1f))
            Text(caption, style = MaterialTheme.typography.labelSmall, color = ObveniaTextTertiary, maxLines = 1)
        }
        Spacer(Modifier.height(5.dp))
        Row(
            modifier = Modifier.fillMaxWidth().height(48.dp).clip(RoundedCornerShape(12.dp))
                .background(ObveniaSurface).border(1.5.dp, ObveniaBorder, RoundedCornerShape(12.dp))
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically,
        ) {
            // The range is kept only by disabling the steppers: "–" is enabled while value > min,
            // and "+" while value < max. Each passes value ± 1 to onValueChange. For example, with
            // min 0 and value 1, pressing "–" sends 0, and the button then turns inactive.
            TripStepper("–", value > min) { onValueChange(value - 1) }
            Text(value.toString(), style = MaterialTheme.typography.titleLarge, color = ObveniaText)
            TripStepper("+", value < max) { onValueChange(value + 1) }
        }
    }
}

/**
 * Round stepper button whose border and symbol share one colour: ObveniaBlue when enabled,
 * ObveniaStepInactive when not. The same flag turns off clickable, so taps on a disabled stepper
 * do nothing.
 */
@Composable
private fun TripStepper(symbol: String, enabled: Boolean, onClick: () -> Unit) {
    val col = if (enabled) ObveniaBlue else ObveniaStepInactive
    Box(
        modifier = Modifier.size(30.dp).clip(CircleShape).border(1.5.dp, col, CircleShape).clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) { Text(symbol, style = MaterialTheme.typography.titleMedium, color = col, fontWeight = FontWeight.Bold) }
}

/**
 * Single-line city input at a fixed 48 dp height. wrapContentHeight(CenterVertically) centres the
 * text inside that height. The decorationBox draws "Ciudad…" only while value is empty, and always
 * calls inner() so the editable text is still laid out.
 */
@Composable
private fun CityInput(value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.height(48.dp).clip(RoundedCornerShape(12.dp)).background(ObveniaSurface)
            .border(1.5.dp, ObveniaBorder, RoundedCornerShape(12.dp)).padding(horizontal = 12.dp).wrapContentHeight(CenterVertically),
        singleLine = true,
        textStyle = MaterialTheme.typography.bodyMedium.copy(color = ObveniaText),
        decorationBox = { inner ->
            if (value.isEmpty()) Text("Ciudad…", style = MaterialTheme.typography.bodyMedium, color = ObveniaTextTertiary)
            inner()
        },
    )
}

/**
 * Same field as CityInput, but the caller supplies the placeholder text. Like CityInput, it shows
 * the placeholder only for an empty value.
 */
@Composable
private fun TripField(value: String, onValueChange: (String) -> Unit, placeholder: String, modifier: Modifier = Modifier) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.height(48.dp).clip(RoundedCornerShape(12.dp)).background(ObveniaSurface)
            .border(1.5.dp, ObveniaBorder, RoundedCornerShape(12.dp)).padding(horizontal = 12.dp).wrapContentHeight(CenterVertically),
        singleLine = true,
        textStyle = MaterialTheme.typography.bodyMedium.copy(color = ObveniaText),
        decorationBox = { inner ->
            if (value.isEmpty()) Text(placeholder, style = MaterialTheme.typography.bodyMedium, color = ObveniaTextTertiary)
            inner()
        },
    )
}

/**
 * 54 dp circular chip showing the header illustration at 26 dp. The null content description
 * leaves the image unlabelled for accessibility services.
 */
@Composable
private fun ShipmentCubeIcon() {
    Box(
        modifier = Modifier.size(54.dp).clip(CircleShape).background(ObveniaHeaderChipBg),
        contentAlignment = Alignment.Center,
    ) { Image(painterResource(C3Assets.HeaderBox), null, Modifier.size(26.dp)) }
}

/**
 * Back button drawn as an image whose whole 28 dp area is clickable. "Volver" is its content
 * description for accessibility services.
 */
@Composable
private fun BackArrow(onClick: () -> Unit) {
    Image(
        painterResource(C3Assets.NavBack), "Volver",
        modifier = Modifier.size(28.dp).clickable(onClick = onClick),
    )
}

// Draws a thin horizontal dashed line across the full width of its container.
@Composable
private fun DashedDivider() {
    // Dash pattern in pixels: 9 px drawn, then 9 px skipped, starting with no phase offset.
    val effect = PathEffect.dashPathEffect(floatArrayOf(9f, 9f), 0f)
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
    ) {
        // strokeWidth is set to size.height, so the line is as thick as the 1 dp Canvas height. It
        // runs from x = 0 to the full measured width.
        drawLine(
            color = ObveniaBorder,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            strokeWidth = size.height,
            pathEffect = effect
        )
    }
}

// The "when" question label with a highlighted "today" option and a dimmed "schedule" option.
@Composable
private fun WhenSelector() {
    // Holds no state and takes no callbacks; both options are drawn with fixed styling.
    Column {
        Text(
            text = "¿Cuándo?",
            style = MaterialTheme.typography.labelMedium,
            color = ObveniaTextSecondary,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(Modifier.height(5.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // "Hoy" option: blue tint background with a blue border, the look of the selected
            // choice.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(44.dp)
                    .clip(RoundedCornerShape(9.dp))
                    .background(ObveniaTintBlue)
                    .border(1.5.dp, ObveniaBlue, RoundedCornerShape(9.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text("Hoy", style = MaterialTheme.typography.labelLarge, color = ObveniaBlue, fontWeight = FontWeight.Bold)
            }
            // "Programar" option: alpha 0.55 dims the whole box with its "Pronto" subtitle. It has
            // no clickable modifier, so taps do nothing.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(44.dp)
                    .clip(RoundedCornerShape(9.dp))
                    .background(ObveniaSurface)
                    .border(1.5.dp, ObveniaBorder, RoundedCornerShape(9.dp))
                    .alpha(0.55f),
                contentAlignment = Alignment.Center
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("Programar", style = MaterialTheme.typography.labelLarge, color = ObveniaTextTertiary, fontWeight = FontWeight.SemiBold)
                    Text("Pronto", style = MaterialTheme.typography.labelSmall, color = ObveniaTextQuaternary)
                }
            }
        }
    }
}

// Trip quote section: the route-not-covered message, the estimated duration,
// or the loading text, chosen from the current trip state.
@Composable
private fun TripQuoteOrError(state: TripUiState) {
    // Copying state.quote into a local val lets Kotlin smart-cast it to non-null in the q != null
    // branch, so q.etaHours can be read without a null check.
    val q = state.quote
    // Branches are checked in order and only the first match draws. For example, routeNotCovered =
    // true with a quote present shows only the warning. If none of the three conditions holds,
    // nothing is drawn.
    when {
        // Ruta no cubierta
        state.routeNotCovered -> Row(
            modifier = Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(ObveniaTintRed)
                .border(1.dp, ObveniaErrorBorder, RoundedCornerShape(14.dp))
                .padding(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Text("⚠️", style = MaterialTheme.typography.titleSmall)
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(
                    "Vía no disponible hoy",
                    color = ObveniaErrorText,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall,
                )
                // A null origin or destination is printed as empty text, so the message then shows
                // only the arrow around that side.
                Text(
                    "Aún no cubrimos ${state.origin ?: ""} → ${state.destination ?: ""} en el piloto.",
                    color = ObveniaErrorTextSoft,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }

        // Duración estimada del viaje
        q != null -> Row(
            modifier = Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(ObveniaTintBlue)
                .padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("⏱️", style = MaterialTheme.typography.titleSmall)
            Spacer(Modifier.width(10.dp))
            Column {
                Text(
                    "Duración estimada del viaje",
                    color = ObveniaTextSecondary,
                    style = MaterialTheme.typography.labelMedium,
                )
                // The hours value comes from fmtHours(q.etaHours) and is shown between a "~"
                // prefix and an " h" suffix, after the fixed "Hoy ·" label.
                Text(
                    "Hoy · ~${fmtHours(q.etaHours)} h",
                    color = ObveniaInk,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
        }

        // Loading text appears only while quoting is true and neither the not-covered flag nor a
        // quote applies.
        state.quoting -> Text(
            "Calculando la vía…",
            color = ObveniaTextTertiary,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
