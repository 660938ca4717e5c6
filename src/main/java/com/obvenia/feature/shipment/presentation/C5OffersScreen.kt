package com.obvenia.feature.shipment.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obvenia.core.ui.components.ObveniaGhostButton
import com.obvenia.core.ui.components.ObveniaPrimaryButton
import com.obvenia.core.ui.theme.ObveniaBg
import com.obvenia.core.ui.theme.ObveniaBlue
import com.obvenia.core.ui.theme.ObveniaInk
import com.obvenia.core.ui.theme.ObveniaTextSecondary
import com.obvenia.core.ui.theme.ObveniaTintGreen
import com.obvenia.feature.shipment.domain.ActiveAuctionShipment
import com.obvenia.feature.shipment.domain.OfferBid

/**
 * C5 Ofertas del envío activo. Consulta la subasta y las ofertas mientras está en pantalla
 * ([ClientViewModel.openOffers]) y deja de hacerlo al salir; muestra, según el estado:
 *  - carga mientras no hay subasta
 *  - asignado (seguimiento y pago)
 *  - subasta expirada (volver a publicar)
 *  - lista de ofertas pendientes para aceptar o rechazar
 *  - búsqueda activa (modo TIMED_PUSH)
 *  - sin ofertas
 */
@Composable
fun C5OffersScreen(
    state: ClientUiState,
    model: ClientViewModel,
    onHome: () -> Unit,
    onRaisePrice: () -> Unit,
    onTracking: () -> Unit,
    onPayment: () -> Unit,
    onCancelOrder: () -> Unit,
) {
    DisposableEffect(state.activeShipment?.id) {
        model.openOffers()
        onDispose { model.stopPollingOffers() }
    }
    // Envío cancelado: se vuelve al inicio.
    LaunchedEffect(state.cancelDone) {
        if (state.cancelDone) {
            model.consumeCancelDone()
            onHome()
        }
    }
    val shipment = state.activeShipment ?: return
    val auction = state.auction
    // Only PENDING offers are listed; the assigned branch looks for the ACCEPTED one.
    val offers = state.offers.filter { it.status == "PENDING" }

    when {
        auction == null -> C5LoadingScreen()

        auction.status == "ASSIGNED" -> C5AssignedContent(
            shipment = shipment,
            acceptedBid = state.offers.firstOrNull { it.status == "ACCEPTED" },
            onTracking = onTracking,
            onPayment = onPayment,
            onHome = onHome,
        )

        auction.status == "EXPIRED" -> C5ExpiredContent(
            message = "Nadie tomó tu envío ${shipment.trackingCode} a tiempo. Puedes volver a publicarlo con un nuevo precio.",
            onRetry = onRaisePrice,
            onBack = onHome,
        )

        offers.isNotEmpty() -> C5OffersListContent(
            subtitle = if (offers.size == 1) "1 oferta recibida" else "${offers.size} ofertas recibidas",
            tripLabel = "${shipment.originCity} → ${shipment.destinationCity} · tu oferta ${dollars(auction.priceCents)}",
            offers = offers,
            error = state.offersError,
            busy = state.bidActionBusy,
            onAccept = model::acceptOffer,
            onReject = model::rejectOffer,
            onBack = onHome,
            onRaise = onRaisePrice,
            onCancel = onCancelOrder,
        )

        auction.mode == "TIMED_PUSH" -> C5SearchingContent(
            origin = shipment.originCity,
            destination = shipment.destinationCity,
            detail = "tu paquete",
            offerCents = auction.priceCents,
            expiresAt = auction.expiresAt,
            error = state.offersError,
            onCancel = onCancelOrder,
            onRaise = onRaisePrice,
            cancelLabel = "Cancelar envío",
        )

        else -> C5EmptyOffersContent(
            tripLabel = "${shipment.originCity} → ${shipment.destinationCity} · tu oferta ${dollars(auction.priceCents)}",
            error = state.offersError,
            onBack = onHome,
            onRaise = onRaisePrice,
            onCancel = onCancelOrder,
        )
    }
}

/** Un chofer tomó el envío: seguirlo, pagar o volver al inicio. */
@Composable
private fun C5AssignedContent(
    shipment: ActiveAuctionShipment,
    acceptedBid: OfferBid?,
    onTracking: () -> Unit,
    onPayment: () -> Unit,
    onHome: () -> Unit,
) {
    Column(
        Modifier.fillMaxSize().background(ObveniaBg).padding(26.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        C5Badge("✅", ObveniaTintGreen)
        Text(
            "¡Asignado!",
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold,
            color = ObveniaInk,
            modifier = Modifier.padding(top = 22.dp, bottom = 8.dp),
        )
        Text(
            (acceptedBid?.let { "${it.driverName} tomó" } ?: "Un chofer tomó") +
                " tu envío ${shipment.trackingCode} de ${shipment.originCity} a ${shipment.destinationCity}.",
            style = MaterialTheme.typography.bodyMedium,
            color = ObveniaTextSecondary,
            textAlign = TextAlign.Center,
            modifier = Modifier.widthIn(max = 280.dp),
        )
        Spacer(Modifier.height(22.dp))
        ObveniaPrimaryButton("Ver seguimiento", onTracking)
        Spacer(Modifier.height(10.dp))
        ObveniaGhostButton("Pagar con Pago Móvil", onPayment, color = ObveniaBlue)
        ObveniaGhostButton("Volver al inicio", onHome)
    }
}
