package com.obvenia.feature.shipment.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.obvenia.core.ui.theme.ObveniaBlue
import com.obvenia.core.ui.theme.ObveniaBorder
import com.obvenia.core.ui.theme.ObveniaHeaderChipBg
import com.obvenia.core.ui.theme.ObveniaStepInactive
import com.obvenia.core.ui.theme.ObveniaSurface
import com.obvenia.core.ui.theme.ObveniaText
import com.obvenia.core.ui.theme.ObveniaTextSecondary
import com.obvenia.core.ui.theme.ObveniaTextTertiary

// Contador con "+"/"–", acotado entre min y max.
@Composable
private fun CaptionedCounter(label: String, caption: String, value: Int, onValueChange: (Int) -> Unit, min: Int, max: Int) {
    Column {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Bottom) {
            Text(label, style = MaterialTheme.typography.labelMedium, color = ObveniaTextSecondary, fontWeight = FontWeight.SemiBold, maxLines = 1)
            // The weighted spacer pushes the caption to the right edge. maxLines = 1 keeps both
            // texts on the shared bottom baseline row.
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
            // The bounds hold only because each button is disabled at its limit; onValueChange
            // gets value ± 1 unclamped, so with min 1 and max 9 a value of 9 disables "+" and the
            // next "–" sends 8. If min equals max, both buttons are disabled.
            TripStepper("–", value > min) { onValueChange(value - 1) }
            Text(value.toString(), style = MaterialTheme.typography.titleLarge, color = ObveniaText)
            TripStepper("+", value < max) { onValueChange(value + 1) }
        }
    }
}

@Composable
private fun TripStepper(symbol: String, enabled: Boolean, onClick: () -> Unit) {
    val col = if (enabled) ObveniaBlue else ObveniaStepInactive
    // Clipping to the circle before clickable keeps the press ripple inside the ring.
    // clickable(enabled = false) ignores taps, and col turns the ring and symbol grey.
    Box(
        modifier = Modifier.size(30.dp).clip(CircleShape).border(1.5.dp, col, CircleShape).clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) { Text(symbol, style = MaterialTheme.typography.titleMedium, color = col, fontWeight = FontWeight.Bold) }
}

@Composable
private fun CityInput(value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier) {
    // This is the same field as TripField with the "Ciudad…" placeholder fixed.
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

@Composable
private fun TripField(value: String, onValueChange: (String) -> Unit, placeHolder: String, modifier: Modifier = Modifier) {
    // The placeholder is drawn under inner() only while value is empty. inner() must always be
    // called, or the typed text and cursor are never shown. wrapContentHeight after the fixed 48
    // dp height centres the single line vertically.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.height(48.dp).clip(RoundedCornerShape(12.dp)).background(ObveniaSurface)
            .border(1.5.dp, ObveniaBorder, RoundedCornerShape(12.dp)).padding(horizontal = 12.dp).wrapContentHeight(CenterVertically),
        singleLine = true,
        textStyle = MaterialTheme.typography.bodyMedium.copy(color = ObveniaText),
        decorationBox = { inner ->
            if (value.isEmpty()) Text(placeHolder, style = MaterialTheme.typography.bodyMedium, color = ObveniaTextTertiary)
            inner()
        },
    )
}

@Composable
private fun ShipmentCubeIcon() {
    // The null content description marks the icon as decorative, so accessibility services skip
    // it.
    Box(
        modifier = Modifier.size(54.dp).clip(CircleShape).background(ObveniaHeaderChipBg),
        contentAlignment = Alignment.Center,
    ) { Image(painterResource(C3Assets.HeaderBox), null, Modifier.size(26.dp)) }
}

@Composable
private fun BackArrow(onClick: () -> Unit) {
    // "Volver" is the label read by accessibility services for this image-only control.
    Image(
        painterResource(C3Assets.NavBack), "Volver",
        modifier = Modifier.size(28.dp).clickable(onClick = onClick),
    )
}
