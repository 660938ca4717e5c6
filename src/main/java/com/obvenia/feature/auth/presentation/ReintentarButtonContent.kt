/*
 * Draws a retry button's label: "Reintentar" in labelSmall style, tinted with the accent color
 * passed at construction.
 */
package com.obvenia.feature.auth.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class ReintentarButtonContent(
  private val accent: Color,
) {
  /**
   * The RowScope receiver means this can only run inside row content.
   */
  @Composable
  public fun RowScope.Content() {
    Text(
      text = "Reintentar",
      color = accent,
      style = MaterialTheme.typography.labelSmall,
    )
  }
}
