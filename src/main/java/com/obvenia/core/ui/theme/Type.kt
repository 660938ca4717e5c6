/*
 * Loads two font families from resources and builds a Material 3 Typography that keeps every
 * default size, weight and spacing but sets the body font. Inside run, the bare names read the
 * fifteen styles of a default Typography(), and each one is copied through jakarta() into the new
 * instance.
 */
package com.obvenia.core.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.obvenia.core.ui.R

/** Texto general de la app. */
private val PlusJakartaSans = FontFamily(Font(R.font.plus_jakarta_sans))

/** Cifras y marca. */
val SpaceGrotesk = FontFamily(Font(R.font.space_grotesk))

/**
 * copy changes only fontFamily, so each style keeps its default size and line height.
 */
private fun TextStyle.jakarta() = copy(fontFamily = PlusJakartaSans)

/** La escala tipográfica de Material 3 en Plus Jakarta Sans. */
val ObveniaTypography = Typography().run {
    Typography(
        displayLarge = displayLarge.jakarta(),
        displayMedium = displayMedium.jakarta(),
        displaySmall = displaySmall.jakarta(),
        headlineLarge = headlineLarge.jakarta(),
        headlineMedium = headlineMedium.jakarta(),
        headlineSmall = headlineSmall.jakarta(),
        titleLarge = titleLarge.jakarta(),
        titleMedium = titleMedium.jakarta(),
        titleSmall = titleSmall.jakarta(),
        bodyLarge = bodyLarge.jakarta(),
        bodyMedium = bodyMedium.jakarta(),
        bodySmall = bodySmall.jakarta(),
        labelLarge = labelLarge.jakarta(),
        labelMedium = labelMedium.jakarta(),
        labelSmall = labelSmall.jakarta(),
    )
}
