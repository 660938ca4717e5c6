package com.obvenia.feature.shipment.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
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
import com.obvenia.core.ui.theme.obveniaBlue
import com.obvenia.core.ui.theme.obveniaBorder
import com.obvenia.core.ui.theme.obveniaErrorBorder
import com.obvenia.core.ui.theme.obveniaErrorText
import com.obvenia.core.ui.theme.obveniaErrorTextSoft
import com.obvenia.core.ui.theme.obveniaSurface
import com.obvenia.core.ui.theme.obveniaTextTertiary
import com.obvenia.core.ui.theme.obveniaTintBlue
import com.obvenia.core.ui.theme.obveniaTintRed
import com.obvenia.feature.shipment.domain.PILOT_CITIES

/**
 * The route-not-covered banner, which warns the user when a route is
 * unavailable and lists the pilot's routes.
 */
@Composable
private fun RouteNotCoveredBanner(origin: String?, destination: String?) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Clipping comes before the background so the red tint follows the rounded corners. The
        // border repeats the same shape to match.
        Row(
            modifier = Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(obveniaTintRed)
                .border(1.dp, obveniaErrorBorder, RoundedCornerShape(14.dp))
                .padding(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The row aligns to the top, so the icon stays level with the title when the message
            // wraps.
            Text("⚠️", style = MaterialTheme.typography.titleSmall)
            Spacer(Modifier.width(12.dp))
            // The weight gives the text the width left after the icon, so long messages wrap
            // inside the banner.
            Column(Modifier.weight(1f)) {
                Text("Ruta no disponible hoy", color = obveniaErrorText,
                    fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
                // A null endpoint prints as an empty string rather than "null", leaving a bare
                // arrow.
                Text("Aún no cubrimos ${origin ?: ""} → ${destination ?: ""} en el piloto.",
                    color = obveniaErrorTextSoft, style = MaterialTheme.typography.bodySmall)
            }
        }
        Column(
            modifier = Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(obveniaSurface)
                .border(1.dp, obveniaBorder, RoundedCornerShape(14.dp))
                .padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text("RUTAS DEL PILOTO", color = obveniaTextTertiary, fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelSmall)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Drops only the origin, so the destination can still appear as a chip. With a
                // null origin nothing is dropped. At most three chips show, and fewer when the
                // list is short.
                PILOT_CITIES.filter { it != origin }.take(3).forEach { c ->
                    Text(
                        c,
                        modifier = Modifier.clip(RoundedCornerShape(9.dp))
                            .background(obveniaTintBlue)
                            .padding(horizontal = 12.dp, vertical = 7.dp),
                        color = obveniaBlue, fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
        }
    }
}
