package com.obvenia.feature.shipment.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.obvenia.core.ui.theme.obveniaBlue
import com.obvenia.core.ui.theme.obveniaInk
import com.obvenia.core.ui.theme.obveniaSurface
import com.obvenia.core.ui.theme.obveniaText
import com.obvenia.core.ui.theme.obveniaTextTertiary
import com.obvenia.feature.shipment.domain.ProhibitedDoc

/**
 * Dialog listing the prohibited items. Shows a loading row until the document is available.
 */
@Composable
fun ProhibitedItemsDialog(
    state: ClientUiState,
    onDismiss: () -> Unit,
) {
    // Nothing is composed while the flag is false, so onDismiss must clear prohibitedDialogOpen in
    // state for the dialog to close.
    if (!state.prohibitedDialogOpen) return
    // A null doc means the document is still loading; the title falls back to a fixed label
    // meanwhile.
    val doc = state.prohibitedDoc
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("Entendido") } },
        title = {
            Text(
                text = doc?.title ?: "Artículos prohibidos",
                color = obveniaInk,
                style = MaterialTheme.typography.titleMedium,
            )
        },
        text = {
            if (doc == null) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = obveniaBlue,
                        strokeWidth = 2.dp,
                    )
                    Spacer(Modifier.width(10.dp))
                    Text(
                        text = "Cargando…",
                        color = obveniaTextTertiary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            } else {
                // heightIn comes before verticalScroll so the 420dp cap bounds the scroll
                // viewport; a long body then scrolls inside the dialog instead of pushing the
                // confirm button off screen.
                Column(
                    modifier = Modifier
                        .heightIn(max = 420.dp)
                        .verticalScroll(rememberScrollState()),
                ) {
                    Text(
                        text = doc.bodyMarkdown,
                        color = obveniaText,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // A blank or whitespace-only version hides both the spacer and the label,
                    // leaving no gap under the body.
                    if (doc.version.isNotBlank()) {
                        Spacer(Modifier.height(10.dp))
                        Text(
                            text = "Versión ${doc.version}",
                            color = obveniaTextTertiary,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }
        },
    )
}

@Composable
fun ClientAppBar(
    title: String,
    onBack: () -> Unit,
) {
    // Background is applied before padding so the surface colour fills the padded area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(obveniaSurface)
            .padding(horizontal = 18.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Modifier order matters: clip precedes clickable so the ripple is circular, and padding
        // comes after clickable so the padded area is also tappable.
        Text(
            text = "‹",
            modifier = Modifier
                .clip(CircleShape)
                .clickable(onClick = onBack)
                .padding(horizontal = 6.dp),
            color = obveniaInk,
            style = MaterialTheme.typography.headlineSmall,
        )
        Spacer(Modifier.width(12.dp))
        Text(
            text = title,
            color = obveniaInk,
            style = MaterialTheme.typography.titleLarge,
        )
    }
}
