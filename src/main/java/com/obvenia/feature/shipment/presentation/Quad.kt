/*
 * Bundles an icon string, background color, title and message into one value.
 */
package com.obvenia.feature.shipment.presentation

import androidx.compose.ui.graphics.Color

data class Quad(val icon: String, val bg: Color, val title: String, val message: String)
