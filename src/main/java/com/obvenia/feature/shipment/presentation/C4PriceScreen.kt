/*
 * Renders the price-setting step for both package shipments and trip-sharing. Two entry-point
 * screens map their own UI state and view model onto one shared, stateless C4PriceContent. Each
 * entry point watches its published signal in a LaunchedEffect, consumes it on the view model,
 * then calls onBack. The content shows the dollar offer with steppers, its bolívar equivalent at
 * the quote's BCV rate, an optional reference range, two offer-mode cards and a pinned publish
 * button. Every edit is sent back through callbacks, so what is displayed changes only when the
 * caller's state changes; small helpers format integer cents as comma-decimal text.
 */
package com.obvenia.feature.shipment.presentation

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvenia.core.ui.components.ObveniaAccent
import com.obvenia.core.ui.components.ObveniaPrimaryButton
import com.obvenia.core.ui.theme.ObveniaBg
import com.obvenia.core.ui.theme.ObveniaBlue
import com.obvenia.core.ui.theme.ObveniaBorder
import com.obvenia.core.ui.theme.ObveniaBorderStrong
import com.obvenia.core.ui.theme.ObveniaError
import com.obvenia.core.ui.theme.ObveniaInk
import com.obvenia.core.ui.theme.ObveniaInkSoft
import com.obvenia.core.ui.theme.ObveniaSurface
import com.obvenia.core.ui.theme.ObveniaText
import com.obvenia.core.ui.theme.ObveniaTextQuaternary
import com.obvenia.core.ui.theme.ObveniaTextSecondary
import com.obvenia.core.ui.theme.ObveniaTextTertiary
import com.obvenia.core.ui.theme.ObveniaTintBlue
import com.obvenia.core.ui.theme.SpaceGrotesk
import com.obvenia.feature.shipment.domain.OfferMode
import com.obvenia.feature.shipment.domain.TripType

/** Client · C4 – Set price (package shipment). */
@Composable
fun C4PriceScreen(state: ClientUiState, vm: ClientViewModel, onBack: () -> Unit) {
    // Once published the flag is consumed and onBack leads on to the new shipment's offers.
    LaunchedEffect(state.publishedCode) { if (state.publishedCode != null) { vm.consumePublished(); onBack() } }
    // Until a quote exists, bcvRate falls back to 0.0, so formatBs renders an empty string and the
    // rate line reads "0,00". The range is then null, which hides the reference row. No footnote
    // is passed for packages.
    C4PriceContent(
        helper = "Tú fijas el precio. Los choferes de tu ruta aceptan o contraofertan.",
        offerCents = state.offerCents,
        bcvRate = state.quote?.bcvRate ?: 0.0,
        range = state.quote?.let { it.minCents to it.maxCents },
        footnote = null,
        mode = state.mode,
        publishing = state.publishing,
        publishError = state.publishError,
        onDelta = vm::onOfferDelta,
        onMode = vm::onMode,
        onPublish = vm::publish,
        onBack = onBack
    )
}

/** Client · C4 – Set price (trip-sharing). Per-seat note for shared seats. */
@Composable
fun C4TripPriceScreen(state: TripUiState, vm: TripViewModel, onBack: () -> Unit) {
    // Once published the flag is consumed and onBack leads on to the new trip's offers.
    LaunchedEffect(state.published) { if (state.published) { vm.consumePublished(); onBack() } }
    // The per-seat figure uses integer division, so it truncates: 2000 cents over 3 seats gives
    // 666, shown as "$6,66". Requiring seats > 1 limits the note to real sharing and also keeps
    // the divisor above zero.
    val perSeat = if (state.type == TripType.SHARED_SEAT && state.seats > 1)
        "≈ ${dollars(state.offerCents / state.seats)} por puesto (${state.seats} puestos)"
    else null
    C4PriceContent(
        helper = "Tú fijas el precio total del viaje. Los choferes de tu vía aceptan o contraofertan.",
        offerCents = state.offerCents,
        bcvRate = state.quote?.bcvRate ?: 0.0,
        range = state.quote?.let { it.minCents to it.maxCents },
        footnote = perSeat,
        mode = state.mode,
        publishing = state.publishing,
        publishError = state.publishError,
        onDelta = vm::onOfferDelta,
        onMode = vm::onMode,
        onPublish = vm::publish,
        onBack = onBack
    )
}

/**
 * Holds no state of its own; offer, rate, range, mode, progress and error all come from
 * parameters, and user actions only invoke the supplied callbacks.
 */
@Composable
fun C4PriceContent(
    helper: String,
    offerCents: Int,
    bcvRate: Double,
    range: Pair<Int, Int>?,
    footnote: String?,
    mode: OfferMode,
    publishing: Boolean,
    publishError: String?,
    onDelta: (Int) -> Unit,
    onMode: (OfferMode) -> Unit,
    onPublish: () -> Unit,
    onBack: () -> Unit
) {
    // Three vertical bands: a fixed app bar, a scrollable middle, and a bottom bar holding the
    // publish button.
    Column(Modifier.fillMaxSize().background(ObveniaBg)) {
        ClientAppBar("¿Cuánto ofreces?", onBack)
        // weight(1f) gives the scroll area only the height left after the app bar and bottom bar,
        // so the publish button stays on screen however long the content gets.
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 18.dp, vertical = 20.dp)
        ) {
            Text(
                text = helper,
                style = MaterialTheme.typography.bodyMedium,
                color = ObveniaTextSecondary,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )

            Spacer(Modifier.height(16.dp))

            // Offer display card.
            Column(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(18.dp))
                    .background(ObveniaSurface)
                    .border(1.5.dp, ObveniaBlue, RoundedCornerShape(18.dp))
                    .padding(22.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    "OFERTA EN USD",
                    style = MaterialTheme.typography.labelSmall,
                    fontWeight = FontWeight.SemiBold,
                    color = ObveniaTextTertiary
                )
                Spacer(Modifier.height(6.dp))
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(14.dp)) {
                    // Each tap sends a fixed step of 100 cents, one dollar. Nothing here clamps
                    // the result; any lower or upper bound is up to the onDelta handler.
                    StepBtn("−") { onDelta(-100) }
                    Row(verticalAlignment = Alignment.Top) {
                        // The currency symbol is a separate, smaller text, nudged down 8dp inside
                        // a top-aligned row, so amountText must return the bare number.
                        Text(
                            "$",
                            fontSize = 24.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = SpaceGrotesk,
                            color = ObveniaBlue,
                            modifier = Modifier.padding(top = 8.dp)
                        )
                        Text(
                            text = amountText(offerCents),
                            fontSize = 52.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = SpaceGrotesk,
                            color = ObveniaInk
                        )
                    }
                    StepBtn("+") { onDelta(100) }
                }
                Spacer(Modifier.height(8.dp))
                // Shows "≈ Bs …" for the current offer, or nothing while the rate is zero or
                // negative.
                Text(
                    text = formatBs(offerCents, bcvRate),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = SpaceGrotesk,
                    color = ObveniaTextSecondary
                )
                // This line is always drawn, even when the rate is missing, in which case it shows
                // "0,00".
                Text(
                    text = "Tasa BCV ${formatRate(bcvRate)} · hoy",
                    style = MaterialTheme.typography.labelSmall,
                    color = ObveniaTextQuaternary
                )
                // Only the trip screen supplies a footnote, the per-seat note; the package screen
                // passes null.
                if (footnote != null) {
                    Spacer(Modifier.height(4.dp))
                    Text(footnote, style = MaterialTheme.typography.labelSmall, color = ObveniaTextTertiary)
                }
            }

            Spacer(Modifier.height(16.dp))

            // range is (min, max) in cents from the quote and is shown purely as reference; the
            // offer itself is not checked against it here.
            if (range != null) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(11.dp))
                        .background(ObveniaTintBlue)
                        .padding(horizontal = 14.dp, vertical = 11.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("↔", style = MaterialTheme.typography.titleSmall, color = ObveniaBlue)
                    Spacer(Modifier.width(8.dp))
                    Text(
                        "Rango de referencia: ${dollars(range.first)} – ${dollars(range.second)}",
                        style = MaterialTheme.typography.bodySmall,
                        color = ObveniaInkSoft
                    )
                }
            }

            Spacer(Modifier.height(22.dp))
            Text(
                "MODO DE OFERTA",
                style = MaterialTheme.typography.labelSmall,
                fontWeight = FontWeight.Bold,
                color = ObveniaTextTertiary
            )
            Spacer(Modifier.height(10.dp))
            // Each card compares mode to its own value, so at most one of them is drawn as
            // selected. Tapping a card only reports the choice through onMode.
            ModeCard(
                "Recibir ofertas",
                "Varios choferes postulan y tú eliges",
                selected = mode == OfferMode.OPEN_BIDDING
            ) { onMode(OfferMode.OPEN_BIDDING) }
            Spacer(Modifier.height(10.dp))
            ModeCard(
                "Rápido con temporizador",
                "Se asigna al primer chofer que acepte",
                selected = mode == OfferMode.TIMED_PUSH
            ) { onMode(OfferMode.TIMED_PUSH) }

            // The publish error appears at the bottom of the scrolling area, below the mode cards,
            // and disappears once the caller clears it.
            if (publishError != null) {
                Spacer(Modifier.height(12.dp))
                Text(publishError, style = MaterialTheme.typography.bodySmall, color = ObveniaError)
            }
        }

        Column(
            Modifier.background(ObveniaSurface).padding(horizontal = 18.dp, vertical = 12.dp)
        ) {
            // The spinner state comes from publishing. Whether taps are blocked during publishing
            // depends on ObveniaPrimaryButton.
            ObveniaPrimaryButton("Publicar solicitud", onPublish, loading = publishing, accent = ObveniaAccent.ACTION)
        }
    }
}

@Composable
private fun StepBtn(label: String, onClick: () -> Unit) {
    // Clipping to a circle before clickable keeps the touch ripple inside the 34dp round outline.
    Box(
        Modifier
            .size(34.dp)
            .clip(CircleShape)
            .border(1.5.dp, ObveniaBlue, CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(label, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = ObveniaBlue)
    }
}

@Composable
private fun ModeCard(title: String, subtitle: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(13.dp))
            .background(ObveniaSurface)
            .border(1.5.dp, if (selected) ObveniaBlue else ObveniaBorder, RoundedCornerShape(13.dp))
            .clickable(onClick = onClick)
            .padding(13.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Radio-style indicator: the ring turns blue and gains a 10dp filled dot only when
        // selected.
        Box(
            Modifier
                .size(20.dp)
                .clip(CircleShape)
                .border(2.dp, if (selected) ObveniaBlue else ObveniaBorderStrong, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            if (selected) Box(Modifier.size(10.dp).clip(CircleShape).background(ObveniaBlue))
        }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.Bold, color = ObveniaText)
            Text(subtitle, style = MaterialTheme.typography.labelMedium, color = ObveniaTextTertiary)
        }
    }
}

/** Format cents as a dollar amount without symbol: 1700 -> "17", 1750 -> "17,50". */
fun amountText(cents: Int): String {
    // Splits cents into whole and fractional parts by integer division and remainder. For example,
    // 1705 gives 17 and 5, and the fraction is zero-padded to "17,05".
    val whole = cents / 100
    val frac = cents % 100
    // A zero fraction drops the decimals entirely, so whole amounts read like "17" rather than
    // "17,00".
    return if (frac == 0) "$whole" else "$whole,${"%02d".format(frac)}"
}

/**
 * Prefixes "$" for places that show the amount as plain text, such as the range row and the
 * per-seat note.
 */
fun dollars(cents: Int): String = "$" + amountText(cents)

/** "≈ Bs 910,80" — dollar offer × rate, thousands grouped with dots and a comma decimal separator. */
fun formatBs(offerCents: Int, rate: Double): String {
    // A non-positive rate, including the 0.0 fallback used before a quote arrives, yields an empty
    // string rather than a zero amount.
    if (rate <= 0) return ""
    // The total is computed in bolívar cents and rounded once. For example, 2000 cents at a rate
    // of 45.54 gives 20 × 45.54 × 100 = 91080, so whole is 910, frac is 80, and the result is "≈
    // Bs 910,80".
    val totalBsCents = Math.round(offerCents / 100.0 * rate * 100)
    val whole = totalBsCents / 100
    val frac = (totalBsCents % 100).toInt()
    // Groups the digits in threes from the right by reversing, chunking and reversing back. For
    // example, 1234567 becomes "765", "432", "1", which joins to "765.432.1" and reverses to
    // "1.234.567".
    val wholeStr = whole.toString().reversed().chunked(3).joinToString(".").reversed()
    return "≈ Bs %s,%02d".format(wholeStr, frac)
}

fun formatRate(rate: Double): String {
    // Rounds the rate to two decimals with a comma separator and no thousands grouping. For
    // example, 36.456 rounds to 3646 and reads "36,46".
    val cents = Math.round(rate * 100)
    val whole = cents / 100
    val frac = "%02d".format((cents % 100).toInt())
    return "$whole,$frac"
}
