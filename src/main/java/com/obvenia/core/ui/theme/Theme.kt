/*
 * Builds a light-only Material 3 color scheme from the brand palette and wraps content in
 * MaterialTheme with it and ObveniaTypography. Blue fills the primary roles, orange fills both
 * secondary and tertiary, and tints serve as containers. No dark scheme exists, so dark mode gets
 * these same colors.
 */
package com.obvenia.core.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Roles left out here, such as tertiaryContainer and inverseSurface, keep lightColorScheme's
 * defaults rather than brand colors.
 */
private val LightColors = lightColorScheme(
    primary = ObveniaBlue,
    onPrimary = ObveniaOnPrimary,
    primaryContainer = ObveniaTintBlue,
    onPrimaryContainer = ObveniaBlue,
    secondary = ObveniaOrange,
    onSecondary = ObveniaOnPrimary,
    secondaryContainer = ObveniaTintOrange,
    onSecondaryContainer = ObveniaOrange,
    tertiary = ObveniaOrange,
    onTertiary = ObveniaOnPrimary,
    background = ObveniaBg,
    onBackground = ObveniaText,
    surface = ObveniaSurface,
    onSurface = ObveniaText,
    surfaceVariant = ObveniaTintGray,
    onSurfaceVariant = ObveniaTextSecondary,
    error = ObveniaError,
    onError = ObveniaOnPrimary,
    errorContainer = ObveniaTintRed,
    onErrorContainer = ObveniaError,
    outline = ObveniaBorder,
    outlineVariant = ObveniaDivider,
    scrim = ObveniaInk,
)

/** Tema Obvenia, solo claro. */
@Composable
fun ObveniaTheme(content: @Composable () -> Unit) {
    // Shapes are not passed, so MaterialTheme's defaults apply.
    MaterialTheme(
        colorScheme = LightColors,
        typography = ObveniaTypography,
        content = content,
    )
}
