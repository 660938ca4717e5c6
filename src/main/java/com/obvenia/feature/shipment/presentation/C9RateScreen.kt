/*
 * Renders a driver-rating screen for one shipment as a stateless Compose function: every value
 * shown comes from RateUiState, and every user action (star tap, comment edit, tag toggle, submit)
 * goes to the view model, which produces the next state. When the screen gets a non-null
 * shipmentId it calls model.open once for that id. When the state reports done, it calls
 * consumeDone and then onSkip. The layout has a fixed top bar, a weighted scrolling middle column
 * and a send button pinned below it. Private helpers at the end supply the empty-star color and
 * the avatar initials.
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvenia.core.ui.components.ObveniaPrimaryButton
import com.obvenia.core.ui.theme.ObveniaBg
import com.obvenia.core.ui.theme.ObveniaBlue
import com.obvenia.core.ui.theme.ObveniaBlueDark
import com.obvenia.core.ui.theme.ObveniaBorder
import com.obvenia.core.ui.theme.ObveniaErrorText
import com.obvenia.core.ui.theme.ObveniaInk
import com.obvenia.core.ui.theme.ObveniaOrange
import com.obvenia.core.ui.theme.ObveniaSurface
import com.obvenia.core.ui.theme.ObveniaText
import com.obvenia.core.ui.theme.ObveniaTextQuaternary
import com.obvenia.core.ui.theme.ObveniaTextSecondary
import com.obvenia.core.ui.theme.ObveniaTintBlue
import com.obvenia.core.ui.theme.SpaceGrotesk

/**
 * C9 Calificar al conductor:
 * header título + "Omitir", avatar con iniciales, nombre + subtítulo; bloque de
 * estrellas 1..5 con etiqueta de la calificación; campo de comentario opcional;
 * toggles de etiquetas rápidas y la CTA `ObveniaPrimaryButton`.
 *
 * Presentación pura: el estado vive en [C9RateViewModel].
 */
@Composable
fun C9RateScreen(
    state: RateUiState,
    model: C9RateViewModel,
    driverName: String,
    driverSubtitle: String,
    onSkip: () -> Unit,
    shipmentId: String?,
) {
    // The rating is for the shipment being tracked; a sent rating goes home like "Omitir".
    LaunchedEffect(shipmentId) { shipmentId?.let(model::open) }
    // The effect is keyed on state.done, so it restarts only when that flag changes value. A true
    // value runs consumeDone and onSkip once for that change, and a false value does nothing. A
    // finished rating therefore leaves through the same callback as "Omitir".
    LaunchedEffect(state.done) { if (state.done) { model.consumeDone(); onSkip() } }
    Column(Modifier.fillMaxSize().background(ObveniaBg)) {
        // Barra superior: título + "Omitir".
        Row(
            Modifier.fillMaxWidth().background(ObveniaSurface).padding(horizontal = 18.dp, vertical = 15.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("Califica tu envío", style = MaterialTheme.typography.titleMedium, color = ObveniaInk, fontWeight = FontWeight.Bold)
            // "Omitir" calls onSkip directly and never touches the model. Any stars, comment or
            // tags already picked are left unsent.
            Text(
                "Omitir",
                style = MaterialTheme.typography.titleSmall,
                color = ObveniaTextSecondary,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.clip(RoundedCornerShape(8.dp)).clickable { onSkip() }.padding(horizontal = 6.dp, vertical = 2.dp),
            )
        }

        // weight(1f) gives this column only the height that the top bar and the bottom button
        // leave free, so the send button stays on screen however long the content grows. Because
        // padding comes after verticalScroll, the padding is part of the scrolled content.
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 20.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Avatar con iniciales (círculo, fondo ObveniaBlueDark, letras blancas).
            Box(
                Modifier.size(72.dp).clip(CircleShape).background(ObveniaBlueDark),
                contentAlignment = Alignment.Center,
            ) {
                // initialsOf trims the name, splits it on runs of whitespace, drops blank pieces,
                // keeps the first two words and upper-cases their first characters. For example, "
                // ana  María López" becomes ["ana", "María", "López"], then "AM". A blank
                // driverName gives an empty string, so the circle shows no letters.
                Text(initialsOf(driverName), color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold, fontFamily = SpaceGrotesk)
            }
            Spacer(Modifier.height(14.dp))
            Text(driverName, style = MaterialTheme.typography.titleMedium, color = ObveniaText, fontWeight = FontWeight.Bold)
            // A subtitle that is empty or only whitespace is not drawn at all, so no empty text
            // line takes up space.
            if (driverSubtitle.isNotBlank()) {
                Text(driverSubtitle, style = MaterialTheme.typography.labelMedium, color = ObveniaTextSecondary)
            }

            Spacer(Modifier.height(22.dp))
            // Estrellas 1..5 (toque selecciona); ObveniaOrange sólidas, StarEmpty vacías.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                // Star i is filled when i <= state.stars. With stars = 3, stars 1–3 are
                // ObveniaOrange and 4–5 are StarEmpty; with stars = 0, all five are empty. Tapping
                // star i passes exactly i to onStars.
                for (i in 1..5) {
                    Text(
                        "★",
                        fontSize = 34.sp,
                        color = if (i <= state.stars) ObveniaOrange else StarEmpty,
                        modifier = Modifier.clip(CircleShape).clickable { model.onStars(i) }.padding(2.dp),
                    )
                }
            }
            // The spacer and label are both inside the let, so when starLabel returns null no gap
            // is left under the stars.
            C9RateViewModel.starLabel(state.stars)?.let { label ->
                Spacer(Modifier.height(10.dp))
                Text(label, style = MaterialTheme.typography.labelLarge, color = ObveniaBlue, fontWeight = FontWeight.SemiBold)
            }

            Spacer(Modifier.height(22.dp))
            // Comentario opcional: borde ObveniaBorder grueso + placeholder ObveniaTextQuaternary.
            Box(
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 88.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(ObveniaSurface)
                    .border(1.5.dp, ObveniaBorder, RoundedCornerShape(14.dp))
                    .padding(14.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The placeholder shares the Box with the text field and is drawn only while the
                // comment is exactly empty, so typing a single space hides it. Both align
                // TopStart, which places the hint where the cursor starts.
                if (state.comment.isEmpty()) {
                    Text(
                        "Cuéntanos cómo estuvo el servicio (opcional)…",
                        style = MaterialTheme.typography.bodyMedium,
                        color = ObveniaTextQuaternary,
                    )
                }
                // The field is controlled: it shows state.comment and sends each edit to
                // onComment. Typed text appears only after the model puts the new value into the
                // state.
                BasicTextField(
                    value = state.comment,
                    onValueChange = model::onComment,
                    textStyle = TextStyle(color = ObveniaText, fontSize = 13.sp),
                    cursorBrush = SolidColor(ObveniaBlue),
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            Spacer(Modifier.height(14.dp))
            // Etiquetas rápidas: seleccionado → borde ObveniaBlue + tinte + ObveniaBlue.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                // The chips sit in a single Row that does not wrap. A chip counts as selected when
                // its text is in state.selectedTags, and a tap calls toggleTag with that same
                // text.
                for (tag in C9RateViewModel.QUICK_TAGS) {
                    val sel = tag in state.selectedTags
                    Text(
                        tag,
                        style = MaterialTheme.typography.labelMedium,
                        fontWeight = FontWeight.SemiBold,
                        color = if (sel) ObveniaBlue else ObveniaTextSecondary,
                        modifier = Modifier
                            .clip(RoundedCornerShape(20.dp))
                            .background(if (sel) ObveniaTintBlue else ObveniaSurface)
                            .border(1.dp, if (sel) ObveniaBlue.copy(alpha = 0.55f) else ObveniaBorder, RoundedCornerShape(20.dp))
                            .clickable { model.toggleTag(tag) }
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                    )
                }
            }

            // A non-null error is shown centered at the end of the scrolling content. It may need
            // scrolling to reach on small screens.
            state.error?.let { err ->
                Spacer(Modifier.height(14.dp))
                Text(err, style = MaterialTheme.typography.bodySmall, color = ObveniaErrorText, textAlign = TextAlign.Center)
            }
        }

        // This Box sits outside the weighted scroll column, so the button keeps its place at the
        // bottom while the middle content scrolls.
        Box(Modifier.padding(horizontal = 20.dp, vertical = 18.dp)) {
            // Disabled while a send is in progress, so a second tap cannot start a parallel submit;
            // the label switches to "Enviando…" for the same window. Without stars, submit shows
            // its message.
            ObveniaPrimaryButton(
                text = if (state.submitting) "Enviando…" else "Enviar calificación",
                onClick = model::submit,
                enabled = !state.submitting,
            )
        }
    }
}

/** Color de estrella vacía. */
private val StarEmpty = Color(0xFFD8DFE7)

/** Iniciales (hasta 2) de un nombre completo, en mayúsculas. */
private fun initialsOf(fullName: String): String =
    fullName
        .trim()
        .split(Regex("\\s+"))
        .filter { it.isNotBlank() }
        .take(2)
        .mapNotNull { it.firstOrNull()?.uppercaseChar() }
        .joinToString("")
