/*
 * Payment screen for one shipment or trip: on entry it opens paymentRef in the view model, and
 * from then on it only renders the view model's state flow. A spinner shows while loading; once a
 * payment exists, its status view replaces the QR form; with neither, the load error and a retry
 * appear. The form collects the reference number and sends it with registerReference, and the
 * status view shows pending or confirmed with onListo, onComprobante and onInicio as buttons.
 * isTrip changes only the wording of titles and labels.
 */
package com.obvenia.feature.payments.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.obvenia.core.ui.components.ObveniaAccent
import com.obvenia.core.ui.components.ObveniaErrorBanner
import com.obvenia.core.ui.components.ObveniaField
import com.obvenia.core.ui.components.ObveniaGhostButton
import com.obvenia.core.ui.components.ObveniaPrimaryButton
import com.obvenia.core.ui.theme.ObveniaBg
import com.obvenia.core.ui.theme.ObveniaBorder
import com.obvenia.core.ui.theme.ObveniaInk
import com.obvenia.core.ui.theme.ObveniaInkLight
import com.obvenia.core.ui.theme.ObveniaOrange
import com.obvenia.core.ui.theme.ObveniaSuccess
import com.obvenia.core.ui.theme.ObveniaSurface
import com.obvenia.core.ui.theme.ObveniaText
import com.obvenia.core.ui.theme.ObveniaTextSecondary
import com.obvenia.core.ui.theme.ObveniaTextTertiary
import com.obvenia.core.ui.theme.ObveniaTintBlue
import com.obvenia.core.ui.theme.ObveniaTintGreen
import com.obvenia.feature.payments.domain.PaymentInfo
import com.obvenia.feature.payments.domain.PaymentQr
import com.obvenia.feature.payments.domain.PaymentSubjectRef
import com.obvenia.feature.payments.domain.bankDisplayName

/**
 * C7 Pago al chofer por Pago Móvil, de un envío o de un viaje ([PaymentSubjectRef.Kind]).
 *
 * Sin pago registrado muestra el QR, los datos de Pago Móvil del chofer y el campo de la
 * referencia; con un pago muestra su estado, que el view model consulta hasta CONFIRMED.
 * [model] es el view model a usar; con null se toma el de Hilt.
 */
@Composable
fun C7PaymentScreen(
    paymentRef: PaymentSubjectRef,
    onListo: () -> Unit,
    onInicio: () -> Unit,
    onComprobante: () -> Unit,
    model: C7PaymentViewModel? = null,
) {
    // A model passed in is used as is; only when it is null does hiltViewModel supply one.
    val vm = model ?: hiltViewModel<C7PaymentViewModel>()
    val state by vm.state.collectAsStateWithLifecycle()
    // Abre el pago al entrar y cierra el view model (y su poll) al salir.
    DisposableEffect(vm, paymentRef) {
        vm.open(paymentRef)
        C7PaymentDisposable(vm)
    }
    val isTrip = paymentRef.kind == PaymentSubjectRef.Kind.TRIP

    Column(Modifier.fillMaxSize().background(ObveniaBg)) {
        PaymentHeader(if (isTrip) "Paga tu viaje" else "Paga tu envío", onInicio)
        // weight(1f) gives the scrolling area only the height left under the header, so the header
        // stays fixed while the content scrolls.
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Read into locals so the null checks in the when smart-cast. The state delegate is
            // read again on each access, so state.payment itself cannot be smart-cast.
            val payment = state.payment
            val qr = state.qr
            // Order matters. loading hides everything else, so a retry shows the spinner even over
            // an old payment. payment is checked before qr, so once a payment is registered the
            // form does not come back even if qr is still set.
            when {
                state.loading -> Box(
                    Modifier.fillMaxWidth().padding(40.dp),
                    contentAlignment = Alignment.Center,
                ) { CircularProgressIndicator(color = ObveniaOrange) }
                payment != null -> PaymentStatus(payment, onListo, onInicio, onComprobante)
                qr != null -> PaymentForm(
                    qr = qr,
                    reference = state.referenceInput,
                    registering = state.registering,
                    error = state.error,
                    onReference = vm::onReferenceChange,
                    onSend = { vm.registerReference(paymentRef) },
                    onInicio = onInicio,
                )
                // Ni pago ni QR: el error de la carga (p. ej. el chofer sin Pago Móvil).
                else -> {
                    ObveniaErrorBanner(state.error ?: "No se pudo cargar el pago")
                    // Retrying calls open with the same paymentRef, the same call the effect makes
                    // on entry.
                    ObveniaPrimaryButton("Reintentar", onClick = { vm.open(paymentRef) })
                    ObveniaGhostButton("Volver al inicio", onInicio)
                }
            }
        }
    }
}

/**
 * Dark title bar whose ‹ glyph calls onBack; clip comes before clickable so the touch ripple is
 * round.
 */
@Composable
private fun PaymentHeader(title: String, onBack: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().background(ObveniaInk).padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "‹",
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall,
            modifier = Modifier.clip(CircleShape).clickable(onClick = onBack).padding(horizontal = 6.dp),
        )
        Spacer(Modifier.width(10.dp))
        Column {
            Text(title, color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            Text("Pago Móvil", color = ObveniaInkLight, style = MaterialTheme.typography.labelMedium)
        }
    }
}

/** QR + datos de Pago Móvil + referencia. */
@Composable
private fun PaymentForm(
    qr: PaymentQr,
    reference: String,
    registering: Boolean,
    error: String?,
    onReference: (String) -> Unit,
    onSend: () -> Unit,
    onInicio: () -> Unit,
) {
    // Amount card: the amount from formatBs, a secondary line with dollars(amountCents) and the
    // formatted rate, then the QR.
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(ObveniaSurface)
            .border(1.dp, ObveniaBorder, RoundedCornerShape(14.dp))
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("Monto a pagar", color = ObveniaTextSecondary, style = MaterialTheme.typography.labelMedium)
        Text(formatBs(qr.amountBs), color = ObveniaInk, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
        Text(
            "${dollars(qr.amountCents)} · tasa BCV ${formatRate(qr.bcvRate)}",
            color = ObveniaTextTertiary,
            style = MaterialTheme.typography.labelSmall,
        )
        Spacer(Modifier.height(14.dp))
        // QrCodeImage draws qrPayload as a 200 dp QR.
        QrCodeImage(qr.qrPayload, 200.dp)
        Spacer(Modifier.height(6.dp))
        Text(
            "Escanéalo desde la app de tu banco o usa los datos:",
            color = ObveniaTextTertiary,
            style = MaterialTheme.typography.labelSmall,
            textAlign = TextAlign.Center,
        )
    }
    // The amount appears again next to the payee data and bankDisplayName's name for bankCode, for
    // paying by hand without the QR.
    DataCard {
        DataRow("Chofer", qr.driverName)
        DataRow("Banco", bankDisplayName(qr.bankCode))
        DataRow("Teléfono", qr.phone)
        DataRow("Cédula", qr.nationalId)
        DataRow("Monto", formatBs(qr.amountBs))
    }
    ObveniaField(
        value = reference,
        onValueChange = onReference,
        label = "Número de referencia",
        placeholder = "Ej. 00123456",
        keyboardType = KeyboardType.Number,
        color = ObveniaOrange,
    )
    // The error shows only while it is non-null, right above the send button.
    if (error != null) ObveniaErrorBanner(error)
    // loading follows registering, so the button shows progress while the reference is being sent.
    ObveniaPrimaryButton("Ya pagué · enviar referencia", onClick = onSend, loading = registering, accent = ObveniaAccent.ACTION)
    ObveniaGhostButton("Volver al inicio", onInicio)
}

/** Pago registrado: esperando al chofer o confirmado. */
@Composable
private fun PaymentStatus(
    payment: PaymentInfo,
    onListo: () -> Unit,
    onInicio: () -> Unit,
    onComprobante: () -> Unit,
) {
    // A missing driver name reads as "El chofer" in both messages.
    val driver = payment.driverName ?: "El chofer"
    Column(
        Modifier.fillMaxWidth().padding(top = 18.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // isConfirmed alone picks the icon, its tint, the title, the message and the status row.
        Box(
            Modifier.size(78.dp).clip(CircleShape).background(if (payment.isConfirmed) ObveniaTintGreen else ObveniaTintBlue),
            contentAlignment = Alignment.Center,
        ) { Text(if (payment.isConfirmed) "✅" else "⏳", style = MaterialTheme.typography.headlineMedium) }
        Text(
            if (payment.isConfirmed) "¡Pago confirmado!" else "Esperando confirmación",
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold,
            color = ObveniaInk,
            modifier = Modifier.padding(top = 18.dp, bottom = 8.dp),
        )
        Text(
            if (payment.isConfirmed) {
                "$driver confirmó tu pago de ${formatBs(payment.amountBs)}."
            } else {
                "Enviamos tu referencia. $driver debe confirmar que recibió ${formatBs(payment.amountBs)}."
            },
            style = MaterialTheme.typography.bodyMedium,
            color = ObveniaTextSecondary,
            textAlign = TextAlign.Center,
            modifier = Modifier.widthIn(max = 280.dp),
        )
    }
    DataCard {
        // The Viaje or Envío row appears only when there is a serviceCode, shown after a "#";
        // isTrip picks the label.
        payment.serviceCode?.let { DataRow(if (payment.isTrip) "Viaje" else "Envío", "#$it") }
        DataRow("Referencia", payment.referenceNumber)
        DataRow("Monto", "${formatBs(payment.amountBs)} · ${dollars(payment.amountCents)}")
        DataRow("Tasa BCV", formatRate(payment.bcvRate))
        // The status text is green when confirmed and orange while pending.
        DataRow("Estado", if (payment.isConfirmed) "Confirmado" else "Por confirmar", if (payment.isConfirmed) ObveniaSuccess else ObveniaOrange)
    }
    // All three actions stay available whether or not the payment is confirmed.
    ObveniaPrimaryButton("Listo", onClick = onListo)
    ObveniaGhostButton("Ver comprobante", onComprobante)
    ObveniaGhostButton("Volver al inicio", onInicio)
}

/** A card of [DataRow]s. */
@Composable
private fun DataCard(rows: @Composable ColumnScope.() -> Unit) {
    // rows runs as the Column's content with a ColumnScope receiver, so callers can use column
    // modifiers; rows are spaced 8 dp apart inside 14 dp of padding.
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(ObveniaSurface)
            .border(1.dp, ObveniaBorder, RoundedCornerShape(14.dp))
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = rows,
    )
}
