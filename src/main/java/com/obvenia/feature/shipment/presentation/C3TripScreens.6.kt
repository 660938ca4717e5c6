package com.obvenia.feature.shipment.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.obvenia.core.ui.theme.obveniaErrorBorder
import com.obvenia.core.ui.theme.obveniaErrorText
import com.obvenia.core.ui.theme.obveniaErrorTextSoft
import com.obvenia.core.ui.theme.obveniaInk
import com.obvenia.core.ui.theme.obveniaTextSecondary
import com.obvenia.core.ui.theme.obveniaTextTertiary
import com.obvenia.core.ui.theme.obveniaTintBlue
import com.obvenia.core.ui.theme.obveniaTintRed

// Trip quote section: the route-not-covered message, the estimated duration,
// or the loading text, chosen from the current trip state.
@Composable
private fun TripQuoteOrError(state: TripUiState) {
    val q = state.quote
    // Order matters: routeNotCovered wins even when a quote is present, and a quote already in
    // state hides the loading text. With none of the three set, nothing is drawn.
    when {
        // Ruta no cubierta
        state.routeNotCovered -> Row(
            modifier = Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(obveniaTintRed)
                .border(1.dp, obveniaErrorBorder, RoundedCornerShape(14.dp))
                .padding(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Text("⚠️", style = MaterialTheme.typography.titleSmall)
            Spacer(Modifier.width(12.dp))
            // The weight lets the long message wrap in the width left after the icon instead of
            // pushing past the row.
            Column(Modifier.weight(1f)) {
                Text(
                    "Vía no disponible hoy",
                    color = obveniaErrorText,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall,
                )
                // A null origin or destination prints as an empty segment around the arrow.
                Text(
                    "Aún no cubrimos ${state.origin ?: ""} → ${state.destination ?: ""} en el piloto.",
                    color = obveniaErrorTextSoft,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }

        // Duración estimada del viaje
        q != null -> Row(
            modifier = Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(obveniaTintBlue)
                .padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("⏱️", style = MaterialTheme.typography.titleSmall)
            Spacer(Modifier.width(10.dp))
            Column {
                Text(
                    "Duración estimada del viaje",
                    color = obveniaTextSecondary,
                    style = MaterialTheme.typography.labelMedium,
                )
                Text(
                    "Hoy · ~${fmtTripHours(q.etaHours)} h",
                    color = obveniaInk,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
        }

        // Reached only while no quote exists, so the loading text never replaces a shown duration.
        state.quoting -> Text(
            "Calculando la vía…",
            color = obveniaTextTertiary,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

// Truncates to one decimal and uses a decimal comma; whole values show no decimals.
private fun fmtTripHours(h: Double): String {
    // toInt cuts toward zero, so 2.37 gives 23.7, then 23, then 2.3, and -1.25 gives -1.2. Values
    // past Int range clamp.
    val r = (h * 10).toInt() / 10.0
    // 3.0 prints as "3" and 2.3 as "2,3", matching the Spanish text around it.
    return if (r == r.toInt().toDouble()) "${r.toInt()}" else "$r".replace('.', ',')
}
