package com.obvenia.feature.shipment.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.obvenia.core.ui.theme.obveniaBlue
import com.obvenia.core.ui.theme.obveniaBorder
import com.obvenia.core.ui.theme.obveniaSurface
import com.obvenia.core.ui.theme.obveniaTextQuaternary
import com.obvenia.core.ui.theme.obveniaTextSecondary
import com.obvenia.core.ui.theme.obveniaTextTertiary
import com.obvenia.core.ui.theme.obveniaTintBlue

// The "when" question label with a highlighted "today" option and a dimmed "schedule" option.
@Composable
private fun WhenSelector() {
    Column {
        Text(
            text = "¿Cuándo?",
            style = MaterialTheme.typography.labelMedium,
            color = obveniaTextSecondary,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(Modifier.height(5.dp))
        // Both boxes use weight 1f, so they split the row's width equally after the 8dp gap.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // clip comes before background so the tint fills only the rounded 9dp shape. The
            // border takes the same shape so its outline matches.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(44.dp)
                    .clip(RoundedCornerShape(9.dp))
                    .background(obveniaTintBlue)
                    .border(1.5.dp, obveniaBlue, RoundedCornerShape(9.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text("Hoy", style = MaterialTheme.typography.labelLarge, color = obveniaBlue, fontWeight = FontWeight.Bold)
            }
            // alpha comes after background and border in the chain, so only the labels are dimmed
            // to 55%; the fill and outline still draw at full opacity.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(44.dp)
                    .clip(RoundedCornerShape(9.dp))
                    .background(obveniaSurface)
                    .border(1.5.dp, obveniaBorder, RoundedCornerShape(9.dp))
                    .alpha(0.55f),
                contentAlignment = Alignment.Center
            ) {
                // The two labels stack inside the same fixed 44dp height as the "Hoy" box, so both
                // boxes stay the same size.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("Programar", style = MaterialTheme.typography.labelLarge, color = obveniaTextTertiary, fontWeight = FontWeight.SemiBold)
                    Text("Pronto", style = MaterialTheme.typography.labelSmall, color = obveniaTextQuaternary)
                }
            }
        }
    }
}
