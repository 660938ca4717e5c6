package com.obvenia.core.ui.components

import androidx.compose.ui.graphics.Color
import com.obvenia.core.ui.theme.ObveniaBlue
import com.obvenia.core.ui.theme.ObveniaOrange

/**
 * Acento **semántico y solo-color**: cada valor solo aporta un color.
 *
 * Mapeo:
 *  - [PRIMARY] → azul primario.
 *  - [ACTION]  → naranja.
 */
enum class ObveniaAccent(val color: Color) {
    /**
     * PRIMARY matches the scheme's primary. ACTION matches its secondary and tertiary.
     */
    PRIMARY(ObveniaBlue),
    ACTION(ObveniaOrange),
}
