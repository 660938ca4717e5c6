package com.obvenia.feature.shipment.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.obvenia.core.ui.theme.obveniaText
import com.obvenia.core.ui.theme.obveniaTextTertiary
import com.obvenia.feature.shipment.domain.PILOT_CITIES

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
    // Only the open/closed state lives here; the chosen city is owned by the caller through
    // selected and onPick.
    var expanded by remember { mutableStateOf(false) }
    // Wrapping the row and the menu in one Box anchors the dropdown to this row's position instead
    // of elsewhere on the screen.
    Box {
        Row(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .clickable { expanded = true },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A filled dot or a 2.5 dp ring in the same color marks the two kinds of row.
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
            // Weight 1 takes the leftover width, which pushes the arrow to the far end.
            Column(Modifier.weight(1f)) {
                Text(
                    text = label,
                    color = obveniaTextTertiary,
                    style = MaterialTheme.typography.labelSmall,
                    fontWeight = FontWeight.SemiBold,
                )
                // A null selection shows the placeholder in the muted tertiary color so it reads
                // differently from a real city.
                Text(
                    text = selected ?: "Elige ciudad",
                    color = if (selected != null) obveniaText else obveniaTextTertiary,
                    style = MaterialTheme.typography.labelLarge,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            Text(
                text = "▾",
                color = obveniaTextTertiary,
                style = MaterialTheme.typography.titleSmall,
            )
        }
        // Dismissing by tapping outside or pressing back only closes the menu and never calls
        // onPick, so the caller's selection stays as it was.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Every pilot city is listed, including the one already selected, so onPick can
            // receive the current value again.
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
