package com.obvenia.feature.shipment.presentation

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.obvenia.core.ui.theme.ObveniaBlue
import com.obvenia.core.ui.theme.ObveniaTextSecondary

// ── Declaración de productos prohibidos ───────────────────────────────────────

@Composable
private fun ProhibitedDeclaration(
    checked:           Boolean,
    onCheckedChange:   ((Boolean) -> Unit)?,
    onProhibitedClick: () -> Unit,
) {
    Row(verticalAlignment = Alignment.Top) {
        // A null onCheckedChange shows the checkbox but does not let the user toggle it.
        Checkbox(
            checked = checked, onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(checkedColor = ObveniaBlue),
        )
        val tag  = "list"
        val text = buildAnnotatedString {
            append("Declaro que el contenido no incluye ")
            // Only the bold phrase carries the "list" annotation. The click handler below
            // therefore calls onProhibitedClick only for taps on that phrase, not on the rest of
            // the sentence.
            pushStringAnnotation(tag, tag)
            withStyle(SpanStyle(color = ObveniaBlue, fontWeight = FontWeight.Bold)) {
                append("artículos prohibidos")
            }
            // Ends the annotation before the period. Without pop the trailing "." would also open
            // the list.
            pop()
            append(".")
        }
        ClickableText(
            text = text,
            onClick = { offset ->
                if (text.getStringAnnotations(tag, offset, offset).isNotEmpty()) onProhibitedClick()
            },
            modifier = Modifier.padding(top = 14.dp, end = 4.dp),
            style = MaterialTheme.typography.bodySmall.copy(color = ObveniaTextSecondary),
        )
    }
}
