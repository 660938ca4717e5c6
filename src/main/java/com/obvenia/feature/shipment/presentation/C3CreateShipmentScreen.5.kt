package com.obvenia.feature.shipment.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import com.obvenia.core.ui.theme.ObveniaBlue
import com.obvenia.core.ui.theme.ObveniaBorder
import com.obvenia.core.ui.theme.ObveniaInk
import com.obvenia.core.ui.theme.ObveniaSurface
import com.obvenia.core.ui.theme.ObveniaTextSecondary
import com.obvenia.core.ui.theme.ObveniaTextTertiary
import com.obvenia.core.ui.theme.ObveniaTintBlue

// Selectable size option; highlighted in blue when selected.
@Composable
private fun SizePill(label: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    // Caller's modifier goes first so its sizing applies before the fixed 44dp height. Clip comes
    // before background and clickable so the fill and the press ripple both follow the 9dp rounded
    // corners, and the border reuses the same shape to line up with them.
    Box(
        modifier = modifier
            .height(44.dp)
            .clip(RoundedCornerShape(9.dp))
            .background(if (selected) ObveniaTintBlue else ObveniaSurface)
            .border(1.5.dp, if (selected) ObveniaBlue else ObveniaBorder, RoundedCornerShape(9.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The explicit fontWeight overrides the weight from the labelLarge style, so the selected
        // pill reads bolder.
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
    // Padding comes after the background so the blue tint also fills the 14dp/12dp inset area, and
    // the clip keeps that tint inside the 12dp corners.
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
            // The day label is fixed text and does not depend on hours.
            Text(
                text = "Hoy · ~${fmtHours(hours)} h",
                color = ObveniaInk,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
