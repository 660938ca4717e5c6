/*
 * Draws the wallet screen from a WalletUiState with three stacked parts: a dark header showing the
 * balance, a scrolling middle area, and a fixed bottom navigation bar. The middle area shows
 * caller-supplied content, then a ledger section that picks exactly one view: a spinner, an error
 * card with retry, an empty card, or the list of movements with a footnote. Data only flows down
 * from the state. User actions leave only through onRetry and the three navigation callbacks.
 * Apart from the scroll position, the screen keeps no state of its own.
 */
package com.obvenia.feature.wallet.presentation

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvenia.core.ui.theme.ObveniaBg
import com.obvenia.core.ui.theme.ObveniaBorder
import com.obvenia.core.ui.theme.ObveniaDivider
import com.obvenia.core.ui.theme.ObveniaDividerSoft
import com.obvenia.core.ui.theme.ObveniaError
import com.obvenia.core.ui.theme.ObveniaInk
import com.obvenia.core.ui.theme.ObveniaInkLight
import com.obvenia.core.ui.theme.ObveniaNegativeOnInk
import com.obvenia.core.ui.theme.ObveniaNegativeOnInkSoft
import com.obvenia.core.ui.theme.ObveniaNegativeOnInkTint
import com.obvenia.core.ui.theme.ObveniaOnPrimary
import com.obvenia.core.ui.theme.ObveniaOrange
import com.obvenia.core.ui.theme.ObveniaSuccess
import com.obvenia.core.ui.theme.ObveniaSurface
import com.obvenia.core.ui.theme.ObveniaText
import com.obvenia.core.ui.theme.ObveniaTextTertiary
import com.obvenia.core.ui.theme.ObveniaTintGreen
import com.obvenia.core.ui.theme.ObveniaTintRed
import com.obvenia.core.ui.theme.SpaceGrotesk
import com.obvenia.feature.wallet.domain.LedgerRow

/** Pantalla de Billetera — diseño D10. */
@Composable
fun D10WalletScreen(
    state: WalletUiState,
    onRetry: () -> Unit,
    onGoHome: () -> Unit,
    onGoAssignments: () -> Unit,
    onGoProfile: () -> Unit,
    // Se pinta entre el encabezado y los movimientos.
    content: @Composable () -> Unit = {},
) {
    // The children are laid out in order as header, weighted middle and navigation bar. The header
    // and bar are measured first, and the middle takes whatever height is left, so the bar stays
    // pinned at the bottom.
    Column(modifier = Modifier.fillMaxSize().background(ObveniaBg)) {
        BalanceHeader(state)

        // weight comes before verticalScroll so the scroll area gets a bounded height. The padding
        // comes after the scroll, so it sits inside the scrolled content and moves with it.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // This content renders above the label in every ledger state, including loading and
            // error. The default empty lambda adds nothing.
            content()
            Text(
                "MOVIMIENTOS",
                style = MaterialTheme.typography.labelSmall,
                color = ObveniaTextTertiary,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.4.sp,
            )
            // The branches are checked in order, and the first two apply only while entries is
            // empty. With loading true and three entries already present, control falls to else,
            // so the list stays visible during a reload. With loading true, error set and no
            // entries, the spinner wins over the error card.
            when {
                state.loading && state.entries.isEmpty() -> Box(
                    modifier = Modifier.fillMaxWidth().padding(30.dp),
                    contentAlignment = Alignment.Center,
                ) { CircularProgressIndicator(color = ObveniaOrange) }
                // This branch is reached only when loading is false, an error message exists and
                // there are no rows.
                state.error != null && state.entries.isEmpty() ->
                    ErrorCard(state.error, onRetry = onRetry)
                // This branch is reached when loading is false, there is no error and there are no
                // rows.
                state.entries.isEmpty() -> EmptyLedger()
                else -> {
                    // The footnote appears only with a non-empty list, never in the empty, error
                    // or spinner views.
                    LedgerCard(entries = state.entries)
                    Text(
                        "Cada movimiento guarda su tasa BCV. La liquidación usa la tasa del día del abono.",
                        style = MaterialTheme.typography.labelSmall,
                        color = ObveniaTextTertiary,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                    )
                }
            }
        }

        // The bar sits outside the scrolling column, so it does not scroll with the movements.
        WalletBottomNav(
            onGoHome = onGoHome,
            onGoAssignments = onGoAssignments,
            onGoProfile = onGoProfile,
        )
    }
}

/** Encabezado oscuro con el saldo de billetera (D10). */
@Composable
private fun BalanceHeader(state: WalletUiState) {
    val balance = state.balanceCents
    // A null balance counts as not negative. Example: null shows "—" in white with no hint, 0 is
    // not negative, and -1500 switches to the negative colour and shows the hint below.
    val negative = (balance ?: 0L) < 0
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ObveniaInk)
            .padding(start = 22.dp, top = 16.dp, end = 22.dp, bottom = 20.dp),
    ) {
        Text(
            text = "Saldo de billetera",
            style = MaterialTheme.typography.labelMedium,
            color = ObveniaInkLight,
        )
        // balanceText is only called with a non-null value. The dash covers the missing-balance
        // case.
        Text(
            text = balance?.let { balanceText(it) } ?: "—",
            style = MaterialTheme.typography.displaySmall,
            fontSize = 34.sp,
            color = if (negative) ObveniaNegativeOnInk else Color.White,
            modifier = Modifier.padding(top = 2.dp),
        )
        if (negative) {
            // Only the exact value "COMPANY" picks the payroll-deduction text. Any other value gets
            // the next-trip text.
            Text(
                text = if (state.paymentModel == "COMPANY") {
                    "Se descuenta de tu próxima liquidación"
                } else {
                    "Se salda con tu próximo viaje"
                },
                style = MaterialTheme.typography.labelSmall,
                fontWeight = FontWeight.Medium,
                color = ObveniaNegativeOnInkSoft,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(ObveniaNegativeOnInkTint)
                    .padding(horizontal = 10.dp, vertical = 5.dp),
            )
        }
    }
}

/** Historial de movimientos en una tarjeta con separadores. */
@Composable
private fun LedgerCard(entries: List<LedgerRow>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(ObveniaSurface)
            .border(1.dp, ObveniaBorder, RoundedCornerShape(14.dp)),
    ) {
        // Dividers go only between rows, so n rows get n−1 dividers and a single row gets none.
        entries.forEachIndexed { i, row ->
            LedgerRowItem(row)
            if (i != entries.lastIndex) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(ObveniaDividerSoft),
                )
            }
        }
    }
}

@Composable
private fun LedgerRowItem(row: LedgerRow) {
    // isDebit alone drives the arrow and amount colour, the tile background and the arrow
    // direction. The sign of amountCents plays no part in choosing colours.
    val debit = row.isDebit
    val tint = if (debit) ObveniaError else ObveniaSuccess
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 13.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(11.dp),
    ) {
        Box(
            modifier = Modifier
                .size(34.dp)
                .clip(RoundedCornerShape(9.dp))
                .background(if (debit) ObveniaTintRed else ObveniaTintGreen),
            contentAlignment = Alignment.Center,
        ) {
            // Debit rows get an arrow pointing right, and credit rows get one pointing left.
            ArrowIcon(pointsRight = debit, color = tint, modifier = Modifier.size(16.dp))
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = entryTitle(row.type, row.trackingCode),
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.SemiBold,
                color = ObveniaText,
            )
            // The rate shown is the row's own bcvRate, not a current rate. This is what the
            // footnote under the list refers to.
            Text(
                text = "${relativeDay(row.createdAt)} · BCV ${formatRate(row.bcvRate)}",
                style = MaterialTheme.typography.labelSmall,
                fontWeight = FontWeight.Medium,
                color = ObveniaTextTertiary,
            )
        }
        // The colour comes from isDebit, and the text, including any sign, comes entirely from
        // dollarsSigned.
        Text(
            text = dollarsSigned(row.amountCents),
            style = MaterialTheme.typography.bodyMedium,
            fontFamily = SpaceGrotesk,
            fontWeight = FontWeight.Bold,
            color = tint,
        )
    }
}

/** Flecha de movimiento dibujada con trazos planos (sin set de iconos). */
@Composable
private fun ArrowIcon(pointsRight: Boolean, color: Color, modifier: Modifier) {
    Canvas(modifier = modifier) {
        // Coordinates live on a 24-unit grid scaled by k. Example: on a 48 px canvas k = 2, the
        // stroke is 3.6 px and the shaft runs from x = 10 to x = 38 at y = 24. Using minDimension
        // keeps a non-square canvas from stretching the arrow.
        val k = size.minDimension / 24f
        val stroke = 1.8f * k
        val mid = 12f * k
        val left = 5f * k
        val right = 19f * k
        drawLine(color, Offset(left, mid), Offset(right, mid), stroke, StrokeCap.Round)
        // When pointsRight is true, the two head strokes meet at the right end of the shaft. Otherwise they
        // meet at the left end.
        if (pointsRight) {
            // Punta a la derecha
            drawLine(color, Offset(13f * k, 6f * k), Offset(right, mid), stroke, StrokeCap.Round)
            // Each head stroke spans 6 units across and 6 units vertically to the tip at (19, 12),
            // which gives 45° barbs.
            drawLine(color, Offset(13f * k, 18f * k), Offset(right, mid), stroke, StrokeCap.Round)
        } else {
            // Punta a la izquierda
            drawLine(color, Offset(11f * k, 6f * k), Offset(left, mid), stroke, StrokeCap.Round)
            // This mirrors the right-pointing head: the strokes start at x = 11 and meet the tip
            // at (5, 12).
            drawLine(color, Offset(11f * k, 18f * k), Offset(left, mid), stroke, StrokeCap.Round)
        }
    }
}

/**
 * The card is static with no inputs. Its shape and border match LedgerCard, so switching between
 * the two views keeps the same frame.
 */
@Composable
private fun EmptyLedger() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(ObveniaSurface)
            .border(1.dp, ObveniaBorder, RoundedCornerShape(14.dp))
            .padding(26.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            "Sin movimientos todavía",
            style = MaterialTheme.typography.titleMedium,
            color = ObveniaInk,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(6.dp))
        Text(
            "Cuando se te asigne un envío verás aquí la comisión y tus abonos.",
            style = MaterialTheme.typography.bodySmall,
            color = ObveniaTextTertiary,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * The message is shown exactly as given. Each tap on the button calls onRetry again.
 */
@Composable
private fun ErrorCard(message: String, onRetry: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(ObveniaSurface)
            .border(1.dp, ObveniaBorder, RoundedCornerShape(14.dp))
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = message,
            style = MaterialTheme.typography.bodySmall,
            color = ObveniaError,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(12.dp))
        // clickable comes before padding, so the whole padded button area responds to taps, not
        // only the label.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(ObveniaOrange)
                .clickable(onClick = onRetry)
                .padding(horizontal = 18.dp, vertical = 9.dp),
        ) {
            Text("Reintentar", style = MaterialTheme.typography.labelMedium, color = ObveniaOnPrimary, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * The border uses a 0 dp rounded shape, so it outlines all four sides of the bar.
 */
@Composable
private fun WalletBottomNav(onGoHome: () -> Unit, onGoAssignments: () -> Unit, onGoProfile: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ObveniaSurface)
            .border(1.dp, ObveniaDivider, RoundedCornerShape(0.dp))
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top,
    ) {
        WalletNavItem("Inicio", "🏠", false, onGoHome)
        WalletNavItem("Asignac.", "📋", false, onGoAssignments)
        // This is the current screen, so it is marked selected and left with the default empty
        // onClick, which makes tapping it do nothing.
        WalletNavItem("Billetera", "💳", true)
        WalletNavItem("Perfil", "👤", false, onGoProfile)
    }
}

@Composable
private fun WalletNavItem(label: String, icon: String, selected: Boolean, onClick: () -> Unit = {}) {
    // clickable is placed before padding so the touch area includes the padding.
    Column(
        modifier = Modifier.clickable(onClick = onClick).padding(horizontal = 8.dp, vertical = 2.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is an emoji string drawn as text. Selection changes only the label's colour and
        // weight, not the icon.
        Text(icon, style = MaterialTheme.typography.titleSmall)
        Text(
            label,
            style = MaterialTheme.typography.labelMedium,
            color = if (selected) ObveniaOrange else ObveniaTextTertiary,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.SemiBold,
        )
    }
}
