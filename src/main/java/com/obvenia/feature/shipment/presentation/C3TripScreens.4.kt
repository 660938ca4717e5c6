package com.obvenia.feature.shipment.presentation

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.dp
import com.obvenia.core.ui.theme.obveniaBorder

// Draws a thin horizontal dashed line across the full width of its container.
@Composable
private fun DashedDivider() {
    // Dash and gap are 9 pixels each, not dp, so the dash spacing looks tighter on denser screens.
    val effect = PathEffect.dashPathEffect(floatArrayOf(9f, 9f), 0f)
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
    ) {
        // Stroke width follows the canvas height, so changing the 1.dp height also changes the
        // line thickness.
        drawLine(
            color = obveniaBorder,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            strokeWidth = size.height,
            pathEffect = effect
        )
    }
}
