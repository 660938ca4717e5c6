package com.obvenia.core.ui.theme

import androidx.compose.ui.graphics.Color

// Values are 0xAARRGGBB: the leading FF means fully opaque, followed by red, green and blue.

// Marca: azul y naranja.
val ObveniaBlue = Color(0xFF1565C0)
val ObveniaBlueDark = Color(0xFF12508C)
val ObveniaInk = Color(0xFF0C2A47)
val ObveniaOrange = Color(0xFFF57C1F)
val ObveniaOrangeLight = Color(0xFFF9A24E)

// Semánticos: éxito, advertencia y error.
val ObveniaSuccess = Color(0xFF1E8E4E)
val ObveniaSuccessDark = Color(0xFF1E7A44)
val ObveniaSuccessSoft = Color(0xFF4E9A6C)
val ObveniaSuccessBorder = Color(0xFFC9E9D4)
val ObveniaWarning = Color(0xFFE8930F)
val ObveniaError = Color(0xFFD64545)

// Neutros.
val ObveniaBg = Color(0xFFF4F6F9)
val ObveniaSurface = Color(0xFFFFFFFF)
val ObveniaText = Color(0xFF14202B)
val ObveniaTextSecondary = Color(0xFF5E6E7E)
val ObveniaTextTertiary = Color(0xFF8A98A6)
val ObveniaBorder = Color(0xFFE4E9EF)
val ObveniaDivider = Color(0xFFEEF1F5)
val ObveniaStepInactive = Color(0xFFDCE3EB)
/**
 * This is the same white as ObveniaSurface. The theme uses it for onPrimary, onSecondary,
 * onTertiary and onError.
 */
val ObveniaOnPrimary = Color(0xFFFFFFFF)

// Tints de fondo. The theme maps the blue, orange, red and gray tints to container and
// surfaceVariant roles. The amber and green tints have no scheme role.
val ObveniaTintBlue = Color(0xFFEAF2FC)
val ObveniaTintOrange = Color(0xFFFDF0E4)
val ObveniaTintAmber = Color(0xFFFDF3E2)
val ObveniaTintGreen = Color(0xFFE7F5EC)
val ObveniaTintRed = Color(0xFFFBECEC)
val ObveniaTintGray = Color(0xFFEEF2F7)

// - ObveniaHeaderChipBg: fondo del círculo con el ícono del encabezado.
val ObveniaHeaderChipBg = Color(0xFFDCE9F9)
// - ObveniaInkLight: variante clara de ObveniaInk.
val ObveniaInkLight = Color(0xFF9FC0E0)
// - ObveniaOnPrimarySoft: texto/iconos suaves sobre superficies primary.
val ObveniaOnPrimarySoft = Color(0xFFCFE1F4)
// - ObveniaInkSoft: variante suave de ObveniaInk.
val ObveniaInkSoft = Color(0xFF3F5468)
// - ObveniaTextQuaternary: texto muy tenue.
val ObveniaTextQuaternary = Color(0xFFAEB9C4)
// - ObveniaBorderStrong: borde de intensidad media.
val ObveniaBorderStrong = Color(0xFFC7D2DE)
// - ObveniaSurfaceSunken: fondo de recuadros hundidos.
val ObveniaSurfaceSunken = Color(0xFFF1F5F9)
// - ObveniaTrack: track neutro de barras de progreso.
val ObveniaTrack = Color(0xFFEAEEF3)
// - ObveniaErrorText: texto de error.
val ObveniaErrorText = Color(0xFF9A3B3B)
// - ObveniaErrorTextSoft: texto de error suave.
val ObveniaErrorTextSoft = Color(0xFFB06464)
// - ObveniaErrorBorder: borde suave alrededor de ObveniaTintRed.
val ObveniaErrorBorder = Color(0xFFF3CFCF)
// - ObveniaNegativeOnInk: negativo legible sobre fondos oscuros (ObveniaInk).
val ObveniaNegativeOnInk = Color(0xFFF97066)
/**
 * This is a lighter, still opaque variant of ObveniaNegativeOnInk. For a see-through tone, use
 * ObveniaNegativeOnInkTint, whose 0x29 alpha is 41/255, about 16%.
 */
val ObveniaNegativeOnInkSoft = Color(0xFFF9A29D)
// Mismo tono que ObveniaNegativeOnInk, translúcido.
val ObveniaNegativeOnInkTint = Color(0x29F97066)
// - ObveniaDividerSoft: divisor más tenue.
val ObveniaDividerSoft = Color(0xFFF1F4F8)
