/*
 * Builds the client's new-shipment form in Compose without keeping any form data of its own. Every
 * field reads from a ClientUiState, and every edit goes back through a ClientViewModel callback;
 * the only local state is each city row's dropdown open flag. The main screen stacks a top bar, a
 * scrolling body and a bottom button bar that stays fixed. The body's status area shows at most
 * one of a route warning, an arrival estimate or a calculating note. ProhibitedItemsDialog is
 * composed separately and draws only when the state's flag is set, and fmtHours formats the hours
 * shown in the estimate banner.
 */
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
import com.obvenia.core.ui.theme.ObveniaBg
import com.obvenia.core.ui.theme.ObveniaBlue
import com.obvenia.core.ui.theme.ObveniaBorder
import com.obvenia.core.ui.theme.ObveniaError
import com.obvenia.core.ui.theme.ObveniaOrange
import com.obvenia.core.ui.theme.ObveniaSurface
import com.obvenia.core.ui.theme.ObveniaText
import com.obvenia.core.ui.theme.ObveniaTextSecondary
import com.obvenia.core.ui.theme.ObveniaTextTertiary
import com.obvenia.core.ui.theme.ObveniaTintGray
import com.obvenia.feature.shipment.domain.PackageSize
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.TextButton
import com.obvenia.core.ui.theme.ObveniaInk
import com.obvenia.feature.shipment.domain.ProhibitedDoc
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.obvenia.feature.shipment.domain.PILOT_CITIES
import com.obvenia.core.ui.theme.ObveniaTintBlue
import com.obvenia.core.ui.theme.ObveniaErrorBorder
import com.obvenia.core.ui.theme.ObveniaErrorText
import com.obvenia.core.ui.theme.ObveniaErrorTextSoft
import com.obvenia.core.ui.theme.ObveniaTintRed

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
    // The outer column fills the screen so that the body below, with weight 1f, takes all the
    // height the app bar and bottom bar leave over. This keeps the continue button pinned while
    // only the middle section scrolls.
    Column(Modifier.fillMaxSize().background(ObveniaBg)) {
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
                    .background(ObveniaSurface)
                    .border(1.dp, ObveniaBorder, RoundedCornerShape(14.dp))
                    .padding(14.dp)
                    .alpha(if (state.routeNotCovered) 0.55f else 1f),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The card's contents fade to 0.55 alpha when the route is not covered, but both
                // city rows stay wired to the view model so the user can still change them.
                CityRow("ORIGEN", state.origin, ObveniaBlue, false, vm::onOrigin)
                // A 1dp full-width box used as a divider line between the two city rows.
                Box(Modifier.fillMaxWidth().height(1.dp).background(ObveniaBorder))
                // Destination passes dotFilled = true and origin passes false, so origin shows a
                // ring and destination shows a solid dot of its colour.
                CityRow("DESTINO", state.destination, ObveniaOrange, true, vm::onDestination)
            }

            // Peso + tamaño
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                // Weights 1f and 1.3f split the row's width, so the weight field gets about 1/2.3
                // (about 43%) and the size picker about 57%.
                Box(Modifier.weight(1f)) {
                    ObveniaField(
                        value = state.weightText,
                        onValueChange = vm::onWeight,
                        label = "Peso (kg)",
                        keyboardType = KeyboardType.Number,
                        color = ObveniaBlue,
                    )
                }
                // The size column stacks its label, a 5dp gap and the pill row.
                Column(Modifier.weight(1.3f)) {
                    Text("Tamaño", style = MaterialTheme.typography.labelSmall, color = ObveniaTextSecondary)
                    Spacer(Modifier.height(5.dp))
                    // Top alignment keeps the pills lined up even if a label wraps in one of them.
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
                        // One pill is drawn per PackageSize entry in declaration order, each with
                        // weight 1f so they share the width equally. The pill label is the enum
                        // constant's name as written. A pill is highlighted only when it equals
                        // state.size, so if the state matches no entry, none is highlighted.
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
                color = ObveniaBlue,
            )

            // Foto + recolección con motorizado
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                // Miniatura foto (preview)
                Column(
                    Modifier
                        .size(70.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(ObveniaTintGray)
                        .border(1.5.dp, ObveniaBorder, RoundedCornerShape(12.dp)),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                ) {
                    // The thumbnail is a fixed 70dp square showing only an emoji and a caption.
                    Text("📷", style = MaterialTheme.typography.titleMedium)
                    Text("Foto", style = MaterialTheme.typography.labelSmall, color = ObveniaTextTertiary)
                }
                // The pickup card takes the row width left after the 70dp thumbnail and the 10dp
                // spacing.
                Row(
                    Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(12.dp))
                        .background(ObveniaSurface)
                        .border(1.dp, ObveniaBorder, RoundedCornerShape(12.dp))
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight 1f on the text column pushes the switch to the card's right edge.
                    Column(Modifier.weight(1f)) {
                        Text("Recolección con motorizado", color = ObveniaText,
                            style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.SemiBold)
                        // The backslash makes the dollar sign a literal character rather than the
                        // start of a Kotlin string template.
                        Text("+ \$3 · retiran en tu casa", color = ObveniaTextTertiary,
                            style = MaterialTheme.typography.labelSmall)
                    }
                    // The switch shows state.motorized and reports each toggle to vm.onMotorized.
                    // It does not flip its own state, so the toggle only shows once the state it
                    // reads is updated.
                    Switch(
                        checked = state.motorized,
                        onCheckedChange = vm::onMotorized,
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = Color.White,
                            checkedTrackColor = ObveniaBlue,
                            checkedBorderColor = Color.Transparent,
                            uncheckedTrackColor = ObveniaBorder,
                            uncheckedThumbColor = Color.White,
                            uncheckedBorderColor = Color.Transparent,
                        ),
                    )
                }
            }

            // Datos del receptor
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Like every field on this screen, the receiver fields are controlled: they show
                // the state's text and send each keystroke to the view model.
                ObveniaField(
                    value = state.receiverName,
                    onValueChange = vm::onReceiverName,
                    label = "Quién recibe",
                    color = ObveniaBlue,
                )
                // The flag emoji is passed as a separate prefix argument, apart from the field's
                // value.
                ObveniaField(
                    value = state.receiverPhone,
                    onValueChange = vm::onReceiverPhone,
                    label = "Teléfono del receptor",
                    prefix = "🇻🇪 ",
                    keyboardType = KeyboardType.Phone,
                    color = ObveniaBlue,
                )
            }

            // ETA: ruta no cubierta / cotización / calculando
            val quote = state.quote
            // The branch order sets priority. A route that is not covered shows its banner even
            // when a quote exists, and a quote wins over the calculating note. When none of the
            // three holds, nothing is shown. Reading state.quote into a local val first lets the
            // null check smart-cast it for quote.etaHours.
            when {
                state.routeNotCovered -> RouteNotCoveredBanner(state.origin, state.destination)
                quote != null -> EtaBanner(quote.etaHours)
                // This note appears only while quoting is true and there is no quote yet, because
                // of the branch order above.
                state.quoting -> Text("Calculando ruta…",
                    style = MaterialTheme.typography.bodySmall, color = ObveniaTextTertiary)
            }

            // Declaración de ítems prohibidos
            ProhibitedDeclaration(
                state.prohibitedAccepted,
                vm::onProhibitedAccepted,
                vm::openProhibitedItems,
            )

            // The error text is composed only while c3Error is non-null, so clearing it in the
            // state removes the line.
            state.c3Error?.let {
                Text(it, color = ObveniaError, style = MaterialTheme.typography.bodySmall)
            }
            // This 4dp adds to the column's 14dp spacing, leaving extra room below the last item
            // before the bottom bar.
            Spacer(Modifier.height(4.dp))
        }

        // ── Barra inferior CTA ──
        Column(
            Modifier
                .background(ObveniaSurface)
                .padding(horizontal = 18.dp, vertical = 12.dp),
        ) {
            // A tap calls onContinue only when vm.canContinueToPrice() returns true; until the form
            // is complete it shows that check's message instead.
            ObveniaPrimaryButton(
                text = "Continuar a precio",
                onClick = { if (vm.canContinueToPrice()) onContinue() },
            )
        }
    }
}

// ── Declaración de productos prohibidos ───────────────────────────────────────

@Composable
private fun ProhibitedDeclaration(
    checked:           Boolean,
    onCheckedChange:   ((Boolean) -> Unit)?,
    onProhibitedClick: () -> Unit,
) {
    // Lays out a checkbox and a sentence in which only the phrase "artículos prohibidos" is
    // tappable. The checkbox reports changes through onCheckedChange. A Material3 Checkbox given
    // null for that callback is not clickable.
    Row(verticalAlignment = Alignment.Top) {
        Checkbox(
            checked = checked, onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(checkedColor = ObveniaBlue),
        )
        // The same string is used as the annotation's tag and its value. Only the tag is checked
        // when a tap is matched.
        val tag  = "list"
        val text = buildAnnotatedString {
            append("Declaro que el contenido no incluye ")
            // The annotation is pushed before the styled phrase and popped right after it, so it
            // covers exactly those characters and not the text around them.
            pushStringAnnotation(tag, tag)
            withStyle(SpanStyle(color = ObveniaBlue, fontWeight = FontWeight.Bold)) {
                append("artículos prohibidos")
            }
            pop()
            append(".")
        }
        // ClickableText reports the character offset of a tap. Looking up annotations from offset
        // to offset finds the "list" annotation only if the tap lands inside the highlighted
        // phrase. Taps elsewhere in the sentence do nothing, and they do not toggle the checkbox
        // either.
        ClickableText(
            text = text,
            onClick = { offset ->
                if (text.getStringAnnotations(tag, offset, offset).isNotEmpty()) onProhibitedClick()
            },
            modifier = Modifier.padding(top = 14.dp, end = 4.dp),
            style = MaterialTheme.typography.bodySmall.copy(color = ObveniaTextSecondary),
        )
    }
}

/**
 * Dialog listing the prohibited items. Shows a loading row until the document is available.
 */
@Composable
fun ProhibitedItemsDialog(
    state: ClientUiState,
    onDismiss: () -> Unit,
) {
    // Returning early when the flag is false means the dialog is not composed at all, so both its
    // presence and its dismissal depend entirely on the state flag.
    if (!state.prohibitedDialogOpen) return
    val doc = state.prohibitedDoc
    // The outside-tap dismiss and the "Entendido" button both call the same onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("Entendido") } },
        title = {
            Text(
                text = doc?.title ?: "Artículos prohibidos",
                color = ObveniaInk,
                style = MaterialTheme.typography.titleMedium,
            )
        },
        text = {
            if (doc == null) {
                // A null document means the content is still loading. The title falls back to a
                // fixed text and this spinner row takes the place of the body.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = ObveniaBlue,
                        strokeWidth = 2.dp,
                    )
                    Spacer(Modifier.width(10.dp))
                    Text(
                        text = "Cargando…",
                        color = ObveniaTextTertiary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            } else {
                // The body is capped at 420dp and scrolls inside the dialog, so a long document
                // cannot push the dialog beyond that height.
                Column(
                    modifier = Modifier
                        .heightIn(max = 420.dp)
                        .verticalScroll(rememberScrollState()),
                ) {
                    // The document's body string is given to Text as it is.
                    Text(
                        text = doc.bodyMarkdown,
                        color = ObveniaText,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // The version line and its 10dp spacer appear only when the version string
                    // contains something other than whitespace.
                    if (doc.version.isNotBlank()) {
                        Spacer(Modifier.height(10.dp))
                        Text(
                            text = "Versión ${doc.version}",
                            color = ObveniaTextTertiary,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }
        },
    )
}

/**
 * Draws a full-width surface bar with a back glyph and a title. The screen above uses it as its
 * top bar with the title "Nuevo envío".
 */
@Composable
fun ClientAppBar(
    title: String,
    onBack: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ObveniaSurface)
            .padding(horizontal = 18.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The clip comes before clickable so the tap ripple is circular. The padding comes after
        // clickable, so the 6dp on each side counts as part of the tap target.
        Text(
            text = "‹",
            modifier = Modifier
                .clip(CircleShape)
                .clickable(onClick = onBack)
                .padding(horizontal = 6.dp),
            color = ObveniaInk,
            style = MaterialTheme.typography.headlineSmall,
        )
        Spacer(Modifier.width(12.dp))
        Text(
            text = title,
            color = ObveniaInk,
            style = MaterialTheme.typography.titleLarge,
        )
    }
}

/*
 * A tappable row with a colored dot, a label and the selected city;
 * tapping it opens a dropdown menu listing the pilot cities.
 */
@Composable
fun CityRow(
    label: String,
    selected: String?,
    dotColor: Color,
    dotFilled: Boolean,
    onPick: (String) -> Unit,
) {
    // Each row remembers its own open flag, so the origin and destination menus open and close
    // independently. The flag survives recomposition but is not part of the view model state.
    var expanded by remember { mutableStateOf(false) }
    // The outer Box holds both the row and the DropdownMenu, so the menu opens attached to this
    // row.
    Box {
        Row(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .clickable { expanded = true },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The dot is 10dp. When filled it is painted solid; otherwise it is a 2.5dp ring of
            // the same colour inside the circle clip.
            Box(
                Modifier
                    .size(10.dp)
                    .clip(CircleShape)
                    .then(
                        if (dotFilled) Modifier.background(dotColor)
                        else Modifier.border(2.5.dp, dotColor, CircleShape),
                    ),
            )
            Spacer(Modifier.width(10.dp))
            Column(Modifier.weight(1f)) {
                Text(
                    text = label,
                    color = ObveniaTextTertiary,
                    style = MaterialTheme.typography.labelSmall,
                    fontWeight = FontWeight.SemiBold,
                )
                // A null selection shows the placeholder "Elige ciudad" in the tertiary colour. A
                // chosen city uses the main text colour.
                Text(
                    text = selected ?: "Elige ciudad",
                    color = if (selected != null) ObveniaText else ObveniaTextTertiary,
                    style = MaterialTheme.typography.labelLarge,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            Text(
                text = "▾",
                color = ObveniaTextTertiary,
                style = MaterialTheme.typography.titleSmall,
            )
        }
        // Tapping outside closes the menu without calling onPick.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Each pilot city becomes one menu item. Picking one reports the city to onPick first
            // and then closes the menu. The row shows the new name only after the caller's state
            // changes, because it displays the selected value it is given.
            PILOT_CITIES.forEach { city ->
                DropdownMenuItem(
                    text = { Text(city) },
                    onClick = {
                        onPick(city)
                        expanded = false
                    },
                )
            }
        }
    }
}

// Selectable size option; highlighted in blue when selected.
@Composable
private fun SizePill(label: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    // Selection changes three things together: the background (blue tint versus surface), the
    // 1.5dp border colour and the label's colour and weight. The height is fixed at 44dp whatever
    // the label.
    Box(
        modifier = modifier
            .height(44.dp)
            .clip(RoundedCornerShape(9.dp))
            .background(if (selected) ObveniaTintBlue else ObveniaSurface)
            .border(1.5.dp, if (selected) ObveniaBlue else ObveniaBorder, RoundedCornerShape(9.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = if (selected) ObveniaBlue else ObveniaTextTertiary,
            style = MaterialTheme.typography.labelLarge,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.SemiBold
        )
    }
}

// Banner showing the estimated arrival time in hours.
@Composable
private fun EtaBanner(hours: Double) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(ObveniaTintBlue)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "⏱️",
            style = MaterialTheme.typography.titleSmall
        )
        Spacer(
            modifier = Modifier.width(10.dp)
        )
        Column {
            Text(
                text = "Llegada estimada",
                color = ObveniaTextSecondary,
                style = MaterialTheme.typography.labelMedium
            )
            // The hour value goes through fmtHours, so for example 2.75 appears as "Hoy · ~2,7 h"
            // and 4.0 as "Hoy · ~4 h".
            Text(
                text = "Hoy · ~${fmtHours(hours)} h",
                color = ObveniaInk,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * The route-not-covered banner, which warns the user when a route is
 * unavailable and lists the pilot's routes.
 */
@Composable
private fun RouteNotCoveredBanner(origin: String?, destination: String?) {
    // The banner has two stacked cards, a red warning card and a card of suggested pilot cities,
    // with 10dp between them.
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(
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
                Text("Ruta no disponible hoy", color = ObveniaErrorText,
                    fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
                // A null origin or destination is printed as an empty string, leaving only the
                // arrow where the name would be.
                Text("Aún no cubrimos ${origin ?: ""} → ${destination ?: ""} en el piloto.",
                    color = ObveniaErrorTextSoft, style = MaterialTheme.typography.bodySmall)
            }
        }
        Column(
            modifier = Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(ObveniaSurface)
                .border(1.dp, ObveniaBorder, RoundedCornerShape(14.dp))
                .padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text("RUTAS DEL PILOTO", color = ObveniaTextTertiary, fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelSmall)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The chips skip the current origin and keep at most the first three remaining
                // pilot cities in list order. For example, if there are five cities and the origin
                // is one of them, the chips show the first three of the other four. With fewer
                // cities left, all of them are shown. The destination is not filtered out. The
                // chips are only displayed and do not react to taps.
                PILOT_CITIES.filter { it != origin }.take(3).forEach { c ->
                    Text(
                        c,
                        modifier = Modifier.clip(RoundedCornerShape(9.dp))
                            .background(ObveniaTintBlue)
                            .padding(horizontal = 12.dp, vertical = 7.dp),
                        color = ObveniaBlue, fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
        }
    }
}

// Formats an hour count for display: truncated to one decimal, whole numbers without a
// fraction, and a comma as the decimal separator.
internal fun fmtHours(h: Double): String {
    // Multiplying by 10, converting to Int and dividing by 10.0 truncates toward zero to one
    // decimal place. For example, 3.47 gives 34, then 3.4, and -1.25 gives -1.2. Kotlin's toInt
    // turns NaN into 0 and caps values at the Int range.
    val d = (h * 10).toInt() / 10.0
    // The whole part is kept so the next line can tell whether the truncated value has any
    // fraction.
    val i = d.toInt()
    // For 3.4, the whole part 3 differs from it, so the result is "3,4" with the dot replaced by a
    // comma. For 5.0, or 5.04 truncated to 5.0, the value equals its whole part and the result is
    // "5".
    return if (d == i.toDouble()) i.toString() else d.toString().replace('.', ',')
}
