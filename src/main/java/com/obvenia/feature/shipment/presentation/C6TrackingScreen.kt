package com.obvenia.feature.shipment.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.obvenia.core.ui.components.ObveniaAccent
import com.obvenia.core.ui.components.ObveniaErrorBanner
import com.obvenia.core.ui.components.ObveniaGhostButton
import com.obvenia.core.ui.components.ObveniaPrimaryButton
import com.obvenia.core.ui.theme.ObveniaBg
import com.obvenia.core.ui.theme.ObveniaBlue
import com.obvenia.core.ui.theme.ObveniaBlueDark
import com.obvenia.core.ui.theme.ObveniaBorder
import com.obvenia.core.ui.theme.ObveniaError
import com.obvenia.core.ui.theme.ObveniaInk
import com.obvenia.core.ui.theme.ObveniaOrange
import com.obvenia.core.ui.theme.ObveniaSuccess
import com.obvenia.core.ui.theme.ObveniaSurface
import com.obvenia.core.ui.theme.ObveniaText
import com.obvenia.core.ui.theme.ObveniaTextSecondary
import com.obvenia.core.ui.theme.ObveniaTextTertiary
import com.obvenia.core.ui.theme.ObveniaTintBlue
import com.obvenia.core.ui.theme.ObveniaTintGray
import com.obvenia.core.ui.theme.ObveniaTintGreen
import com.obvenia.core.ui.theme.prettyStatus
import com.obvenia.feature.payments.domain.PaymentInfo
import com.obvenia.feature.shipment.domain.ActiveAuctionShipment
import com.obvenia.feature.shipment.domain.SenderTracking
import com.obvenia.feature.shipment.domain.TrackingCheckpoint
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * C6 Seguimiento del envío: estado, puntos de control, receptor, hora estimada, chofer y vehículo,
 * fotos de evidencia y estado del pago. Consulta el seguimiento de [shipment] mientras está en
 * pantalla ([C6TrackingViewModel.openTracking]) y deja de hacerlo al salir.
 */
@Composable
fun C6TrackingScreen(
    state: TrackingUiState,
    model: C6TrackingViewModel,
    onHome: () -> Unit,
    onPayment: () -> Unit,
    onShareShipment: () -> Unit,
    onCancelOrder: () -> Unit,
    onRate: () -> Unit,
    shipment: ActiveAuctionShipment,
) {
    DisposableEffect(shipment.id) {
        model.openTracking(shipment)
        onDispose { model.stopPollingTracking() }
    }
    val t = state.tracking

    Column(Modifier.fillMaxSize().background(ObveniaBg)) {
        ClientAppBar("Envío #${shipment.trackingCode}", onHome)

        if (t == null) {
            // Until the first answer arrives there is only the spinner, or the error of that load.
            Column(
                Modifier.fillMaxSize().padding(26.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val error = state.error
                if (error != null) ObveniaErrorBanner(error)
                else {
                    CircularProgressIndicator(color = ObveniaBlue, strokeWidth = 3.dp, modifier = Modifier.size(36.dp))
                    Spacer(Modifier.height(16.dp))
                    Text("Cargando seguimiento…", style = MaterialTheme.typography.bodyMedium, color = ObveniaTextSecondary)
                }
                Spacer(Modifier.height(16.dp))
                ObveniaGhostButton("Volver al inicio", onHome)
            }
            return@Column
        }

        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            StatusCard(t)
            CheckpointsCard(t.checkpoints)
            DriverCard(t)
            if (t.evidence.isNotEmpty()) {
                Card {
                    SectionLabel("FOTOS DE EVIDENCIA")
                    Row(
                        Modifier.horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // Photos load through the view model's ImageLoader, which carries the
                        // session's bearer header.
                        t.evidence.forEach { photo ->
                            AsyncImage(
                                model = photo.url,
                                contentDescription = "Foto de evidencia (${prettyStatus(photo.type)})",
                                imageLoader = model.imageLoader,
                                contentScale = ContentScale.Crop,
                                modifier = Modifier.size(96.dp).clip(RoundedCornerShape(10.dp)).background(ObveniaTintGray),
                            )
                        }
                    }
                }
            }
            PaymentCard(state.payment, onPayment)
        }

        Column(
            Modifier.background(ObveniaSurface).padding(horizontal = 18.dp, vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The rating is offered once the package is delivered; until then sharing leads.
            if (t.isDelivered) {
                ObveniaPrimaryButton("Calificar al chofer", onRate, accent = ObveniaAccent.ACTION)
                ObveniaGhostButton("Compartir seguimiento", onShareShipment, color = ObveniaBlue)
            } else {
                ObveniaPrimaryButton("Compartir seguimiento", onShareShipment)
            }
            // The shipment can be cancelled while the driver has not picked the package up.
            if (t.status == "ASSIGNED") ObveniaGhostButton("Cancelar envío", onCancelOrder, color = ObveniaError)
        }
    }
}

@Composable
private fun StatusCard(t: SenderTracking) {
    val (label, fg, bg) = statusStyle(t.status)
    Card {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                label,
                modifier = Modifier.clip(RoundedCornerShape(6.dp)).background(bg).padding(horizontal = 8.dp, vertical = 3.dp),
                color = fg, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelSmall,
            )
            Spacer(Modifier.weight(1f))
            Text(t.publicCode.ifBlank { t.trackingCode }, color = ObveniaTextTertiary, style = MaterialTheme.typography.labelMedium)
        }
        Text("${t.originCity} → ${t.destinationCity}", color = ObveniaInk, fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium)
        InfoLine("Recibe", t.receiverName.ifBlank { "—" })
        // A delivered package shows when it arrived; otherwise the estimate, when there is one.
        val deliveredAt = timeLabel(t.deliveredAt)
        val eta = timeLabel(t.etaAt)
        if (deliveredAt != null) InfoLine("Entregado", deliveredAt)
        else if (eta != null) InfoLine("Llegada estimada", eta)
        timeLabel(t.pickedUpAt)?.let { InfoLine("Retirado", it) }
    }
}

@Composable
private fun CheckpointsCard(checkpoints: List<TrackingCheckpoint>) {
    if (checkpoints.isEmpty()) return
    val sorted = checkpoints.sortedBy { it.sequence }
    // Passed checkpoints carry their time; the first one not yet passed is the next stop.
    val next = sorted.indexOfFirst { it.passedAt == null }
    Card {
        SectionLabel("RECORRIDO")
        sorted.forEachIndexed { i, cp ->
            val node = when {
                cp.passedAt != null -> NodeState.PASSED
                i == next -> NodeState.NEXT
                else -> NodeState.FUTURE
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    Modifier.size(12.dp).clip(CircleShape).then(
                        when (node) {
                            NodeState.PASSED -> Modifier.background(ObveniaSuccess)
                            NodeState.NEXT -> Modifier.border(2.5.dp, ObveniaOrange, CircleShape)
                            NodeState.FUTURE -> Modifier.border(2.dp, ObveniaBorder, CircleShape)
                        },
                    ),
                )
                Spacer(Modifier.width(10.dp))
                Text(
                    cp.name,
                    modifier = Modifier.weight(1f),
                    color = if (node == NodeState.FUTURE) ObveniaTextTertiary else ObveniaText,
                    fontWeight = if (node == NodeState.NEXT) FontWeight.Bold else FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelLarge,
                )
                Text(
                    when (node) {
                        NodeState.PASSED -> timeLabel(cp.passedAt) ?: "Pasado"
                        NodeState.NEXT -> "Próximo"
                        NodeState.FUTURE -> ""
                    },
                    color = if (node == NodeState.NEXT) ObveniaOrange else ObveniaTextTertiary,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
    }
}

@Composable
private fun DriverCard(t: SenderTracking) {
    val name = t.driverName ?: return
    Card {
        SectionLabel("TU CHOFER")
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                Modifier.size(44.dp).clip(CircleShape).background(ObveniaBlueDark),
                contentAlignment = Alignment.Center,
            ) {
                Text(name.trim().take(1).uppercase(), color = ObveniaSurface, fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium)
            }
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(name, color = ObveniaText, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
                t.vehicleLine?.let { Text(it, color = ObveniaTextSecondary, style = MaterialTheme.typography.labelMedium) }
                t.driverPhone?.let { Text(it, color = ObveniaTextTertiary, style = MaterialTheme.typography.labelMedium) }
            }
            if (t.showRating) {
                Text(
                    "★ ${"%.1f".format(t.driverRatingAvg).replace('.', ',')} (${t.driverRatingCount})",
                    color = ObveniaOrange, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge,
                )
            }
        }
    }
}

/** Estado del pago al chofer; tocarlo lleva a la pantalla de pago. */
@Composable
private fun PaymentCard(payment: PaymentInfo?, onPayment: () -> Unit) {
    val (title, detail, tint) = when {
        payment == null -> Triple("Pago pendiente", "Paga al chofer por Pago Móvil.", ObveniaTintBlue)
        payment.isConfirmed -> Triple("Pago confirmado", "${dollars(payment.amountCents)} · Ref. ${payment.referenceNumber}", ObveniaTintGreen)
        else -> Triple("Pago en revisión", "Ref. ${payment.referenceNumber} · el chofer debe confirmarlo.", ObveniaTintBlue)
    }
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(tint)
            .clickable(onClick = onPayment).padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("💳", style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(title, color = ObveniaInk, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
            Text(detail, color = ObveniaTextSecondary, style = MaterialTheme.typography.labelMedium)
        }
        Text(if (payment == null) "Pagar ›" else "Ver ›", color = ObveniaBlue, fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelLarge)
    }
}

@Composable
private fun Card(content: @Composable () -> Unit) {
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(ObveniaSurface)
            .border(1.dp, ObveniaBorder, RoundedCornerShape(14.dp)).padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) { content() }
}

@Composable
private fun SectionLabel(text: String) {
    Text(text, color = ObveniaTextTertiary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelSmall)
}

@Composable
private fun InfoLine(label: String, value: String) {
    Row {
        Text("$label: ", color = ObveniaTextTertiary, style = MaterialTheme.typography.bodySmall)
        Text(value, color = ObveniaText, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodySmall)
    }
}

/** Hora local "dd/MM HH:mm" de un instante ISO-8601; null si no hay o no se entiende. */
private fun timeLabel(iso: String?): String? = iso?.let {
    runCatching { DateTimeFormatter.ofPattern("dd/MM HH:mm").withZone(ZoneId.systemDefault()).format(Instant.parse(it)) }
        .getOrNull()
}
