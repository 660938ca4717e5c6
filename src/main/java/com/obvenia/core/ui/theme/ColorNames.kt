package com.obvenia.core.ui.theme

// Lower-case names that screens import; each is the Obvenia* colour of Color.kt. They live in
// their own file so that their JVM getters do not clash with those of Color.kt.
val obveniaBg = ObveniaBg
val obveniaBlue = ObveniaBlue
val obveniaBlueDark = ObveniaBlueDark
val obveniaBorder = ObveniaBorder
val obveniaError = ObveniaError
val obveniaErrorBorder = ObveniaErrorBorder
val obveniaErrorText = ObveniaErrorText
val obveniaErrorTextSoft = ObveniaErrorTextSoft
val obveniaInk = ObveniaInk
val obveniaInkLight = ObveniaInkLight
val obveniaInkSoft = ObveniaInkSoft
val obveniaOnPrimary = ObveniaOnPrimary
val obveniaOrange = ObveniaOrange
val obveniaSuccess = ObveniaSuccess
val obveniaSurface = ObveniaSurface
val obveniaText = ObveniaText
val obveniaTextQuaternary = ObveniaTextQuaternary
val obveniaTextSecondary = ObveniaTextSecondary
val obveniaTextTertiary = ObveniaTextTertiary
val obveniaTintBlue = ObveniaTintBlue
val obveniaTintGray = ObveniaTintGray
val obveniaTintGreen = ObveniaTintGreen
val obveniaTintRed = ObveniaTintRed
