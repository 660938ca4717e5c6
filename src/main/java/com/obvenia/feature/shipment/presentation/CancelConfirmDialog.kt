package com.obvenia.feature.shipment.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.obvenia.core.ui.theme.ObveniaError
import com.obvenia.core.ui.theme.ObveniaInk
import com.obvenia.core.ui.theme.ObveniaTextSecondary

/**
 * Diálogo de confirmación de cancelación, común al envío y al viaje. No se compone mientras
 * [open] es false; [busy] muestra el progreso en el botón de confirmar y [error] va bajo el texto.
 */
@Composable
fun CancelConfirmDialog(
    open: Boolean,
    title: String,
    body: String,
    confirmLabel: String,
    busy: Boolean,
    error: String?,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    if (!open) return
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title, color = ObveniaInk, style = MaterialTheme.typography.titleMedium) },
        text = {
            Column {
                Text(body, color = ObveniaTextSecondary, style = MaterialTheme.typography.bodySmall)
                if (error != null) {
                    Spacer(Modifier.height(10.dp))
                    Text(error, color = ObveniaError, style = MaterialTheme.typography.bodySmall)
                }
            }
        },
        confirmButton = {
            // While the cancel request runs the button shows a spinner and takes no second tap.
            TextButton(onClick = onConfirm, enabled = !busy) {
                if (busy) {
                    CircularProgressIndicator(Modifier.size(14.dp), color = ObveniaError, strokeWidth = 2.dp)
                    Spacer(Modifier.width(8.dp))
                }
                Text(confirmLabel, color = ObveniaError, fontWeight = FontWeight.Bold)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Volver", color = ObveniaTextSecondary) }
        },
    )
}
