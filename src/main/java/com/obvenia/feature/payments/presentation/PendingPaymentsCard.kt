/*
 * Shows one card for each pending payment held in a Hilt-provided view model's state, each with a
 * button that confirms that payment. The section reads the state lifecycle-aware and starts the
 * view model's polling once. Each card gets its payment, a flag for whether that payment is being
 * confirmed, and a callback. The callback sends the payment back to the view model's confirm
 * method, which in turn should change the state that redraws the list.
 */
package com.obvenia.feature.payments.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.obvenia.core.ui.theme.ObveniaInk
import com.obvenia.core.ui.theme.ObveniaOnPrimary
import com.obvenia.core.ui.theme.ObveniaSuccess
import com.obvenia.core.ui.theme.ObveniaSurface
import com.obvenia.core.ui.theme.ObveniaText
import com.obvenia.core.ui.theme.ObveniaTextTertiary
import com.obvenia.core.ui.theme.ObveniaTintGreen
import com.obvenia.feature.payments.domain.PaymentInfo

/**
 * Entry point for the section. Hosts can call it without arguments, because the default view model
 * comes from Hilt.
 */
@Composable
fun PendingPaymentsSection(model: PendingPaymentsViewModel = hiltViewModel()) {
    // The collection runs only while the lifecycle is at least started, so state updates are not
    // gathered while the screen is in the background.
    val state by model.state.collectAsStateWithLifecycle()
    // Polls for pending payments for as long as the section stays in composition.
    LaunchedEffect(Unit) { model.pollWhileVisible() }
    for (info in state.payments) {
        // At most one card shows the spinner: the one whose id equals the confirming id. A null
        // confirming id matches no card.
        val isConfirming = state.confirming == info.id
        PendingPaymentCard(
            info = info,
            isConfirming = isConfirming,
            onConfirm = { model.confirm(info) },
        )
    }
}

@Composable
private fun PendingPaymentCard(info: PaymentInfo, isConfirming: Boolean, onConfirm: () -> Unit) {
    // Modifier order matters here. The shadow comes before the clip so it is drawn outside the
    // rounded shape. The clip comes before the background so the fill is rounded. The final
    // padding is inner spacing inside the border.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 2.dp)
            .shadow(elevation = 8.dp, shape = RoundedCornerShape(14.dp), spotColor = ObveniaSuccess)
            .clip(RoundedCornerShape(14.dp))
            .background(ObveniaSurface)
            .border(width = 1.5.dp, color = ObveniaSuccess, shape = RoundedCornerShape(14.dp))
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Pago por confirmar",
                color = ObveniaText,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall,
            )
            Text(
                text = "Pago Móvil",
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .background(ObveniaTintGreen)
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                color = ObveniaSuccess,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column {
                Text(
                    text = "#${info.serviceCode ?: ""}${if (info.isTrip) " · Viaje" else ""} · ref ${info.referenceNumber}",
                    color = ObveniaTextTertiary,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.labelSmall,
                )
                Text(
                    text = formatBs(info.amountBs),
                    color = ObveniaInk,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge,
                )
            }
            // The fixed height keeps the button the same height when the label and the spinner
            // swap.
            Box(
                modifier = Modifier
                    .height(42.dp)
                    .clip(RoundedCornerShape(11.dp))
                    .background(ObveniaSuccess)
                    .clickable(enabled = !isConfirming, onClick = onConfirm)
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The spinner replaces the label instead of sitting beside it, so only one of the
                // two is laid out at a time.
                if (isConfirming) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = ObveniaOnPrimary,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text(
                        text = "Confirmar",
                        color = ObveniaOnPrimary,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
            }
        }
    }
}
