package com.obvenia.core.ui.theme

/**
 * Etiqueta AMIGABLE de un estado técnico (`SOME_STATE` → "Some state"). Si el resultado queda en
 * blanco, devuelve el crudo.
 */
fun prettyStatus(raw: String): String =
    raw.trim().split('_').filter { it.isNotBlank() }
        .joinToString(" ") { it.lowercase() }
        .replaceFirstChar { it.uppercaseChar() }
        .ifBlank { raw }
