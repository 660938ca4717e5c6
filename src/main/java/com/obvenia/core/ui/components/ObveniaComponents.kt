/*
 * Reusable Compose building blocks for the brand and for basic inputs, all driven only by their
 * parameters and callbacks, with no business logic of their own. The brand pieces nest inside each
 * other: ObveniaMarkGlyph draws the mark on a canvas, ObveniaLogoMark frames it in a rounded box,
 * and ObveniaBrandHeader and ObveniaSplash place it beside or above ObveniaWordmark. The
 * interactive pieces are stateless toward callers: values come in and changes go out through
 * callbacks such as onValueChange or onChange. The one piece of local state is the
 * password-visibility flag inside ObveniaField.
 */
package com.obvenia.core.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvenia.core.ui.theme.ObveniaBlue
import com.obvenia.core.ui.theme.ObveniaBlueDark
import com.obvenia.core.ui.theme.ObveniaBorder
import com.obvenia.core.ui.theme.ObveniaError
import com.obvenia.core.ui.theme.ObveniaErrorText
import com.obvenia.core.ui.theme.ObveniaInk
import com.obvenia.core.ui.theme.ObveniaInkLight
import com.obvenia.core.ui.theme.ObveniaOnPrimary
import com.obvenia.core.ui.theme.ObveniaOrange
import com.obvenia.core.ui.theme.ObveniaStepInactive
import com.obvenia.core.ui.theme.ObveniaSurface
import com.obvenia.core.ui.theme.ObveniaText
import com.obvenia.core.ui.theme.ObveniaTextSecondary
import com.obvenia.core.ui.theme.ObveniaTextTertiary
import com.obvenia.core.ui.theme.ObveniaTintRed
import com.obvenia.core.ui.theme.SpaceGrotesk

// ================================================================
//  Componentes de marca y base. UI pura, sin lógica de negocio.
// ================================================================

// ── Marca ────────────────────────────────────────────────────────

/** Glifo de la marca: anillo, trazo diagonal y punta de flecha. */
@Composable
fun ObveniaMarkGlyph(
    modifier: Modifier = Modifier,
    color: Color = ObveniaOrange,
    ringColor: Color = Color.White,
    markSize: Int = 22,
) {
    // Every coordinate and stroke width below is a fraction of the canvas width or height, so the
    // glyph scales with markSize. Inside Canvas, size is the DrawScope's pixel size, not the
    // function's parameter.
    Canvas(modifier.size(markSize.dp)) {
        val w = size.width
        val h = size.height
        // The ring is stroked rather than filled, and both its radius and stroke width follow the
        // width. With a square canvas its centre sits in the lower-left quarter.
        drawCircle(
            color = ringColor,
            radius = w * 0.123f,
            center = Offset(w * 0.25f, h * 0.75f),
            style = Stroke(width = w * 0.077f),
        )
        // Round caps extend the diagonal slightly past its end points, by half the stroke width on
        // each side.
        drawLine(
            color = color,
            start = Offset(w * 0.346f, h * 0.673f),
            end = Offset(w * 0.654f, h * 0.346f),
            strokeWidth = w * 0.092f,
            cap = StrokeCap.Round,
        )
        // The closed triangle is filled with the same color as the diagonal, so the two read as
        // one arrow.
        val arrow = Path().apply {
            moveTo(w * 0.519f, h * 0.269f)
            lineTo(w * 0.769f, h * 0.215f)
            lineTo(w * 0.723f, h * 0.462f)
            close()
        }
        drawPath(arrow, color = color)
    }
}

/** Caja redondeada con el glifo. */
@Composable
fun ObveniaLogoMark(
    modifier: Modifier = Modifier,
    color: Color = ObveniaBlueDark,
    markColor: Color = ObveniaOrange,
    size: Int = 38,
) {
    // The corner radius and the glyph both follow size. With the default 38 the corner is about
    // 11.02.dp and the glyph gets (38 * 0.53).toInt() = 20, because toInt truncates 20.14.
    Box(
        modifier
            .size(size.dp)
            .clip(RoundedCornerShape((size * 0.29f).dp))
            .background(color),
        contentAlignment = Alignment.Center,
    ) {
        // Only the glyph's color is overridden here. Its ring keeps the glyph's default white.
        ObveniaMarkGlyph(color = markColor, markSize = (size * 0.53f).toInt())
    }
}

/**
 * Draws the brand word in bold SpaceGrotesk as one Text. It is built from several styled spans, so
 * the whole word wraps and sizes as a single string.
 */
@Composable
fun ObveniaWordmark(
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 24.sp,
    color: Color = Color.White,
    suffix: String? = null,
) {
    val text = buildAnnotatedString {
        // Only the "Envia" part follows color. "je" and any suffix are always ObveniaOrange.
        withStyle(SpanStyle(color = color)) { append("Envia") }
        withStyle(SpanStyle(color = ObveniaOrange)) { append("je") }
        // The suffix gets a leading space inside the orange span. A null suffix adds nothing, but
        // an empty string still appends a lone space.
        if (suffix != null) withStyle(SpanStyle(color = ObveniaOrange)) { append(" $suffix") }
    }
    Text(
        text = text,
        modifier = modifier,
        fontSize = fontSize,
        fontWeight = FontWeight.Bold,
        fontFamily = SpaceGrotesk,
    )
}

/** Header franja de marca sobre ink. */
@Composable
fun ObveniaBrandHeader(suffix: String? = null) {
    // The top padding (34.dp) is larger than the bottom padding (20.dp), which leaves extra room
    // above the brand row.
    Column(
        Modifier
            .fillMaxWidth()
            .background(ObveniaInk)
            .padding(top = 34.dp, bottom = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // markSize 24 gives a canvas close to the cap height of the 26.sp wordmark. The
            // glyph's ring stays white, like the wordmark's default color.
            ObveniaMarkGlyph(markSize = 24)
            Spacer(Modifier.width(9.dp))
            ObveniaWordmark(fontSize = 26.sp, suffix = suffix)
        }
        Spacer(Modifier.height(5.dp))
        // ObveniaSplash shows the same tagline, but this header uses labelMedium where the splash
        // uses bodySmall.
        Text(
            "En viaje, todo llega.",
            color = ObveniaInkLight,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/** Splash: fondo ink, logo centrado y barras inferiores. */
@Composable
fun ObveniaSplash() {
    // The Box stacks two children: a centred logo column and a bottom row anchored independently.
    // Neither child moves when the other changes size.
    Box(Modifier.fillMaxSize().background(ObveniaInk)) {
        Column(
            Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Size 74 gives a corner radius of 21.46.dp and a glyph of (74 * 0.53).toInt() = 39.
            // The blue fill replaces the logo's default dark blue.
            ObveniaLogoMark(color = ObveniaBlue, size = 74)
            Spacer(Modifier.height(20.dp))
            ObveniaWordmark(fontSize = 32.sp)
            Spacer(Modifier.height(8.dp))
            Text(
                "En viaje, todo llega.",
                color = ObveniaInkLight,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The two bars are fixed-width decoration, 52.dp orange and 40.dp translucent white. No
        // parameter drives them, so they do not show real progress.
        Row(
            Modifier.align(Alignment.BottomCenter).padding(bottom = 56.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                Modifier
                    .width(52.dp)
                    .height(4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(ObveniaOrange),
            )
            Spacer(Modifier.width(4.dp))
            Box(
                Modifier
                    .width(40.dp)
                    .height(4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(Color.White.copy(alpha = 0.14f)),
            )
        }
    }
}

// ── Interactivos ─────────────────────────────────────────────────

/** Fila de barras de progreso: las primeras [filled] en [activeColor]. */
@Composable
fun ObveniaStepBars(
    filled: Int,
    count: Int,
    modifier: Modifier = Modifier,
    activeColor: Color = ObveniaBlue,
) {
    // The bars share the width equally through weight(1f), after 6.dp gaps. With count 4 there are
    // three gaps.
    Row(
        modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Only bars whose index is below filled are colored; the rest use the inactive color. For
        // example, filled = 2 and count = 4 colors indices 0 and 1. A filled value of count or
        // more colors every bar, 0 or less colors none, and a count of 0 or less draws an empty
        // row.
        for (i in 0 until count) {
            Box(
                Modifier
                    .weight(1f)
                    .height(4.dp)
                    .clip(RoundedCornerShape(3.dp))
                    .background(if (i < filled) activeColor else ObveniaStepInactive),
            )
        }
    }
}

/**
 * A full-width, 50.dp-high filled button whose container color comes from the chosen accent.
 */
@Composable
fun ObveniaPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    accent: ObveniaAccent = ObveniaAccent.PRIMARY,
) {
    // Loading also disables the button, so onClick cannot fire again while a spinner is showing,
    // even if enabled is true.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(50.dp),
        enabled = enabled && !loading,
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = accent.color,
            contentColor = ObveniaOnPrimary,
        ),
    ) {
        // The spinner and its spacer come before the label inside the button's row, so the label
        // shifts right while loading instead of being replaced.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = ObveniaOnPrimary,
                strokeWidth = 2.dp,
            )
            Spacer(Modifier.width(8.dp))
        }
        Text(text, style = MaterialTheme.typography.labelLarge)
    }
}

/**
 * A text-only button with no background or border; only the label and the rounded ripple show that
 * it can be pressed.
 */
@Composable
fun ObveniaGhostButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = ObveniaTextTertiary,
) {
    // clip comes before clickable so the press ripple is cut to the 12.dp rounded shape instead of
    // a rectangle.
    Box(
        modifier
            .fillMaxWidth()
            .height(44.dp)
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(text, color = color, style = MaterialTheme.typography.titleSmall)
    }
}

/** Campo de texto con label, borde de color al foco y toggle de visibilidad. */
@Composable
fun ObveniaField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    optional: Boolean = false,
    isPassword: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
    isError: Boolean = false,
    prefix: String? = null,
    color: Color = ObveniaBlue,
) {
    // remember keeps the flag across recompositions of this field, and it starts hidden. It only
    // matters when isPassword is true, because the toggle and the masking both check isPassword
    // first.
    var passwordVisible by remember { mutableStateOf(false) }
    Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
        Row(verticalAlignment = Alignment.Top) {
            Text(label, color = ObveniaTextSecondary, style = MaterialTheme.typography.labelSmall)
            // optional only adds a tertiary "(opcional)" tag next to the label. It does no
            // validation.
            if (optional) {
                Spacer(Modifier.width(4.dp))
                Text("(opcional)", color = ObveniaTextTertiary, style = MaterialTheme.typography.labelSmall)
            }
        }
        Spacer(Modifier.height(5.dp))
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = MaterialTheme.typography.bodyMedium,
            placeholder = placeholder?.let {
                { Text(it, color = ObveniaTextTertiary, style = MaterialTheme.typography.bodyMedium) }
            },
            trailingIcon = if (isPassword) {
                {
                    // The toggle is a clickable Text rather than an icon. Tapping it flips
                    // passwordVisible, which switches both this label and the visualTransformation
                    // below.
                    Text(
                        text = if (passwordVisible) "Ocultar" else "Mostrar",
                        modifier = Modifier
                            .clip(RoundedCornerShape(6.dp))
                            .clickable { passwordVisible = !passwordVisible }
                            .padding(horizontal = 10.dp, vertical = 6.dp),
                        color = color,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            } else null,
            prefix = prefix?.let {
                { Text(it, color = ObveniaTextSecondary, style = MaterialTheme.typography.bodyMedium) }
            },
            isError = isError,
            visualTransformation = if (isPassword && !passwordVisible) {
                // Masking only changes what is drawn. The real value still flows unchanged through
                // value and onValueChange.
                PasswordVisualTransformation()
            } else {
                // Non-password fields, and password fields that are currently revealed, show text
                // as is.
                VisualTransformation.None
            },
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            singleLine = true,
            shape = RoundedCornerShape(11.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = ObveniaSurface,
                unfocusedContainerColor = ObveniaSurface,
                errorContainerColor = ObveniaSurface,
                cursorColor = color,
                focusedBorderColor = color,
                unfocusedBorderColor = ObveniaBorder,
                errorBorderColor = MaterialTheme.colorScheme.error,
            ),
        )
    }
}

/** Caja de error transversal. */
@Composable
fun ObveniaErrorBanner(text: String, modifier: Modifier = Modifier) {
    // Modifier order matters here: the background is clipped to the 14.dp shape, the border is
    // drawn with the same shape, and the padding comes last, so the text sits 14.dp inside the
    // border.
    Row(
        modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(ObveniaTintRed)
            .border(1.dp, ObveniaError.copy(alpha = 0.35f), RoundedCornerShape(14.dp))
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A bold "!" stands in for an icon. It shares the row's vertical centring with the message
        // text.
        Text("!", color = ObveniaError, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.width(10.dp))
        Text(text, color = ObveniaErrorText, style = MaterialTheme.typography.bodySmall)
    }
}

/** Contador con etiqueta y botones – / + limitados a [min]..[max]. */
@Composable
fun ObveniaCounter(
    label: String,
    value: Int,
    onChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
    min: Int = 0,
    max: Int = 8,
    color: Color = ObveniaBlue,
    hint: String? = null,
) {
    // A bordered row: the label column takes the remaining width through weight(1f), and the minus
    // button, the value and the plus button keep fixed sizes on the right.
    Row(
        modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(ObveniaSurface)
            .border(1.5.dp, ObveniaBorder, RoundedCornerShape(12.dp))
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(label, color = ObveniaText, style = MaterialTheme.typography.titleSmall)
            if (hint != null) {
                Text(hint, color = ObveniaTextTertiary, style = MaterialTheme.typography.labelSmall)
            }
        }
        // The button is disabled at min. The coerceAtLeast still clamps the result when value
        // arrives out of range: with value 10, min 0 and max 8, a tap on minus emits 9.
        StepperCircle("–", enabled = value > min, color = color) { onChange((value - 1).coerceAtLeast(min)) }
        // A fixed 36.dp width keeps the buttons from moving as the number gains digits.
        Text(
            value.toString(),
            modifier = Modifier.width(36.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge,
            color = ObveniaText,
        )
        // This mirrors the minus button: it is disabled once value reaches max, and otherwise
        // emits value + 1 capped at max. With the defaults, value 7 emits 8 and then the button
        // turns inactive.
        StepperCircle("+", enabled = value < max, color = color) { onChange((value + 1).coerceAtMost(max)) }
    }
}

/**
 * A 32.dp round outlined button used by ObveniaCounter for its minus and plus buttons.
 */
@Composable
private fun StepperCircle(text: String, enabled: Boolean, color: Color, onClick: () -> Unit) {
    // One tint colors both the border and the symbol, so a disabled button reads as fully grey.
    val tint = if (enabled) color else ObveniaStepInactive
    // clickable(enabled = enabled) drops taps and the ripple when disabled. That stops the counter
    // from emitting a change at its bounds.
    Box(
        Modifier
            .size(32.dp)
            .clip(CircleShape)
            .border(1.5.dp, tint, CircleShape)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(text, color = tint, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
    }
}
