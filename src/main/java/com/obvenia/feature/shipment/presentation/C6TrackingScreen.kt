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
import com.obvenia.core.ui.theme.obveniaBg
import com.obvenia.core.ui.theme.obveniaBlue
import com.obvenia.core.ui.theme.obveniaBlueDark
import com.obvenia.core.ui.theme.obveniaBorder
import com.obvenia.core.ui.theme.obveniaError
import com.obvenia.core.ui.theme.obveniaInk
import com.obvenia.core.ui.theme.obveniaOrange
import com.obvenia.core.ui.theme.obveniaSuccess
import com.obvenia.core.ui.theme.obveniaSurface
import com.obvenia.core.ui.theme.obveniaText
import com.obvenia.core.ui.theme.obveniaTextSecondary
import com.obvenia.core.ui.theme.obveniaTextTertiary
import com.obvenia.core.ui.theme.obveniaTintBlue
import com.obvenia.core.ui.theme.obveniaTintGray
import com.obvenia.core.ui.theme.obveniaTintGreen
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

    Column(Modifier.fillMaxSize().background(obveniaBg)) {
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
                    CircularProgressIndicator(color = obveniaBlue, strokeWidth = 3.dp, modifier = Modifier.size(36.dp))
                    Spacer(Modifier.height(16.dp))
                    Text("Cargando seguimiento…", style = MaterialTheme.typography.bodyMedium, color = obveniaTextSecondary)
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
                                modifier = Modifier.size(96.dp).clip(RoundedCornerShape(10.dp)).background(obveniaTintGray),
                            )
                        }
                    }
                }
            }
            PaymentCard(state.payment, onPayment)
        }

        Column(
            Modifier.background(obveniaSurface).padding(horizontal = 18.dp, vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The rating is offered once the package is delivered; until then sharing leads.
            if (t.isDelivered) {
                ObveniaPrimaryButton("Calificar al chofer", onRate, accent = ObveniaAccent.ACTION)
                ObveniaGhostButton("Compartir seguimiento", onShareShipment, color = obveniaBlue)
            } else {
                ObveniaPrimaryButton("Compartir seguimiento", onShareShipment)
            }
            // The shipment can be cancelled while the driver has not picked the package up.
            if (t.status == "ASSIGNED") ObveniaGhostButton("Cancelar envío", onCancelOrder, color = obveniaError)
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
            Text(t.publicCode.ifBlank { t.trackingCode }, color = obveniaTextTertiary, style = MaterialTheme.typography.labelMedium)
        }
        Text("${t.originCity} → ${t.destinationCity}", color = obveniaInk, fontWeight = FontWeight.Bold,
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
                            NodeState.PASSED -> Modifier.background(obveniaSuccess)
                            NodeState.NEXT -> Modifier.border(2.5.dp, obveniaOrange, CircleShape)
                            NodeState.FUTURE -> Modifier.border(2.dp, obveniaBorder, CircleShape)
                        },
                    ),
                )
                Spacer(Modifier.width(10.dp))
                Text(
                    cp.name,
                    modifier = Modifier.weight(1f),
                    color = if (node == NodeState.FUTURE) obveniaTextTertiary else obveniaText,
                    fontWeight = if (node == NodeState.NEXT) FontWeight.Bold else FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelLarge,
                )
                Text(
                    when (node) {
                        NodeState.PASSED -> timeLabel(cp.passedAt) ?: "Pasado"
                        NodeState.NEXT -> "Próximo"
                        NodeState.FUTURE -> ""
                    },
                    color = if (node == NodeState.NEXT) obveniaOrange else obveniaTextTertiary,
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
                Modifier.size(44.dp).clip(CircleShape).background(obveniaBlueDark),
                contentAlignment = Alignment.Center,
            ) {
                Text(name.trim().take(1).uppercase(), color = obveniaSurface, fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium)
            }
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(name, color = obveniaText, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
                t.vehicleLine?.let { Text(it, color = obveniaTextSecondary, style = MaterialTheme.typography.labelMedium) }
                t.driverPhone?.let { Text(it, color = obveniaTextTertiary, style = MaterialTheme.typography.labelMedium) }
            }
            if (t.showRating) {
                Text(
                    "★ ${"%.1f".format(t.driverRatingAvg).replace('.', ',')} (${t.driverRatingCount})",
                    color = obveniaOrange, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge,
                )
            }
        }
    }
}

/** Estado del pago al chofer; tocarlo lleva a la pantalla de pago. */
@Composable
private fun PaymentCard(payment: PaymentInfo?, onPayment: () -> Unit) {
    val (title, detail, tint) = when {
        payment == null -> Triple("Pago pendiente", "Paga al chofer por Pago Móvil.", obveniaTintBlue)
        payment.isConfirmed -> Triple("Pago confirmado", "${dollars(payment.amountCents)} · Ref. ${payment.referenceNumber}", obveniaTintGreen)
        else -> Triple("Pago en revisión", "Ref. ${payment.referenceNumber} · el chofer debe confirmarlo.", obveniaTintBlue)
    }
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(tint)
            .clickable(onClick = onPayment).padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("💳", style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(title, color = obveniaInk, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
            Text(detail, color = obveniaTextSecondary, style = MaterialTheme.typography.labelMedium)
        }
        Text(if (payment == null) "Pagar ›" else "Ver ›", color = obveniaBlue, fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelLarge)
    }
}

@Composable
private fun Card(content: @Composable () -> Unit) {
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(obveniaSurface)
            .border(1.dp, obveniaBorder, RoundedCornerShape(14.dp)).padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) { content() }
}

@Composable
private fun SectionLabel(text: String) {
    Text(text, color = obveniaTextTertiary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelSmall)
}

@Composable
private fun InfoLine(label: String, value: String) {
    Row {
        Text("$label: ", color = obveniaTextTertiary, style = MaterialTheme.typography.bodySmall)
        Text(value, color = obveniaText, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodySmall)
    }
}

/** Hora local "dd/MM HH:mm" de un instante ISO-8601; null si no hay o no se entiende. */
private fun timeLabel(iso: String?): String? = iso?.let {
    runCatching { DateTimeFormatter.ofPattern("dd/MM HH:mm").withZone(ZoneId.systemDefault()).format(Instant.parse(it)) }
        .getOrNull()
}
