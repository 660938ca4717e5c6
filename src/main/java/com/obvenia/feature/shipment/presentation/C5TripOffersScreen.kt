/*
 * Renders the customer's view of an active trip's auction by picking one screen from TripUiState
 * and sending user actions to TripViewModel or to the navigation callbacks. C5TripOffersScreen
 * polls through the view model while it is shown, reacts once to a finished cancellation, and then
 * picks a branch from the auction status, the pending offers and the auction mode. The assigned
 * branch hands off to C5TripAssignedScreen. That screen picks its icon, tint and text from the
 * active trip status, and shows the pay and cancel actions only when their callbacks are non-null.
 * Nothing is drawn until activeTrip is non-null.
 */
package com.obvenia.feature.shipment.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obvenia.core.ui.components.ObveniaGhostButton
import com.obvenia.core.ui.components.ObveniaPrimaryButton
import com.obvenia.core.ui.theme.ObveniaBg
import com.obvenia.core.ui.theme.ObveniaError
import com.obvenia.core.ui.theme.ObveniaInk
import com.obvenia.core.ui.theme.ObveniaTextSecondary
import com.obvenia.core.ui.theme.ObveniaTintBlue
import com.obvenia.core.ui.theme.ObveniaTintGreen
import com.obvenia.feature.shipment.domain.ActiveTrip
import com.obvenia.feature.shipment.domain.OfferBid
import com.obvenia.feature.shipment.domain.TripType

/**
 * Convierte el [TripUiState] del [TripViewModel] en la pantalla que corresponde:
 *  - carga mientras no hay subasta
 *  - asignado / a bordo / completado (con link de cancelación)
 *  - subasta expirada (volver a publicar)
 *  - lista de ofertas pendientes
 *  - búsqueda activa (modo TIMED_PUSH)
 *  - sin ofertas
 */
@Composable
fun C5TripOffersScreen(
    state: TripUiState,
    vm: TripViewModel,
    onBack: () -> Unit,
    onEditPrice: () -> Unit,
    onDone: () -> Unit,
    onPay: (() -> Unit)?,
    onCancel: () -> Unit,
) {
    // Poll de la subasta y las ofertas mientras la pantalla está visible.
    DisposableEffect(state.activeTrip?.id) {
        // The effect is keyed on the trip id. When the id changes, including to or from null, the
        // old effect is disposed, which stops polling, and openOffers runs again for the new key.
        vm.openOffers()
        onDispose { vm.stopPollingOffers() }
    }
    // Viaje cancelado: se vuelve al inicio.
    LaunchedEffect(state.cancelDone) {
        // The check is needed because the effect also runs when the flag is false, including on
        // first composition. Only a true value consumes the flag and navigates.
        if (state.cancelDone) {
            vm.consumeCancelDone()
            onDone()
        }
    }
    // Returns early with nothing drawn while there is no active trip. The effects above are
    // already registered, so polling and cancel handling still run in that case.
    val trip = state.activeTrip ?: return
    val auction = state.auction
    // Only PENDING offers feed the list, the empty checks and the count subtitle. For example,
    // offers with statuses PENDING, REJECTED, PENDING give "2 ofertas recibidas". The unfiltered
    // state.offers is still used by the assigned branch to find the ACCEPTED bid.
    val offers = state.offers.filter { it.status == "PENDING" }

    // Branch order matters. ASSIGNED and EXPIRED are checked before offers, so pending offers on
    // those auctions are never listed. The TIMED_PUSH searching view appears only when there are
    // zero pending offers.
    when {
        // Cargando el detalle de la subasta.
        auction == null -> C5LoadingScreen()

        // Asignado / en curso / completado.
        auction.status == "ASSIGNED" -> C5TripAssignedScreen(
            trip = trip,
            activeTripStatus = state.activeTripStatus,
            acceptedBid = state.offers.firstOrNull { it.status == "ACCEPTED" },
            onDone = onDone,
            onPay = onPay,
            // La cancelación se permite mientras el viaje no esté a bordo ni completado.
            onCancel = onCancel.takeIf {
                // A null activeTripStatus still allows cancelling. When the condition is false,
                // takeIf yields null, and C5TripAssignedScreen then hides the cancel link.
                state.activeTripStatus != "BOARDED" && state.activeTripStatus != "COMPLETED"
            },
        )

        // Nadie tomó a tiempo — opciones de relanzar.
        auction.status == "EXPIRED" -> C5ExpiredContent(
            message = "Nadie tomó tu viaje ${trip.code} a tiempo. Puedes volver a publicarlo con un nuevo precio.",
            onRetry = onEditPrice,
            onBack = onDone,
            backLabel = "Volver al inicio",
        )

        // Hay ofertas pendientes — el cliente decide.
        offers.isNotEmpty() -> C5OffersListContent(
            subtitle = if (offers.size == 1) "1 oferta recibida" else "${offers.size} ofertas recibidas",
            tripLabel = "${trip.originCity} → ${trip.destinationCity} · tu oferta ${dollars(auction.priceCents)}",
            offers = offers,
            error = state.offersError,
            busy = state.bidActionBusy,
            onAccept = vm::acceptOffer,
            onReject = vm::rejectOffer,
            onBack = onBack,
        )

        // Modo TIMED_PUSH sin ofertas todavía — búsqueda activa.
        auction.mode == "TIMED_PUSH" -> C5SearchingContent(
            origin = trip.originCity,
            destination = trip.destinationCity,
            detail = "tu viaje",
            offerCents = auction.priceCents,
            expiresAt = auction.expiresAt,
            error = state.offersError,
            onCancel = onCancel,
            onRaise = onEditPrice,
        )

        // Sin ofertas.
        else -> C5EmptyOffersContent(
            tripLabel = "${trip.originCity} → ${trip.destinationCity} · tu oferta ${dollars(auction.priceCents)}",
            error = state.offersError,
            onBack = onBack,
            onRaise = onEditPrice,
            onCancel = onCancel,
            cancelLabel = "Cancelar viaje",
        )
    }
}

/**
 * Shows the confirmation for an assigned, boarded or completed trip. Any activeTripStatus other
 * than BOARDED or COMPLETED, including null, falls through to the assigned wording.
 */
@Composable
private fun C5TripAssignedScreen(
    trip: ActiveTrip,
    activeTripStatus: String?,
    acceptedBid: OfferBid?,
    onDone: () -> Unit,
    onPay: (() -> Unit)?,
    onCancel: (() -> Unit)?,
) {
    // Any trip type other than EXCLUSIVE is described as shared.
    val tipo = if (trip.type == TripType.EXCLUSIVE) "viaje exclusivo" else "viaje compartido"
    // Each branch builds a four-part value that is destructured by position into emoji, circle
    // tint, title and body, so the argument order must match. With no accepted bid, the assigned
    // body starts with "Un chofer tomó" instead of the driver's name.
    val (emoji, tint, titulo, cuerpo) = when (activeTripStatus) {
        "BOARDED" -> Quad("🚗", ObveniaTintBlue, "¡Vas a bordo!", "Tu $tipo ${trip.code} está en marcha hacia ${trip.destinationCity}.")
        "COMPLETED" -> Quad("🏁", ObveniaTintGreen, "Viaje completado", "Llegaste a ${trip.destinationCity}. Gracias por viajar con Obvenia.")
        else -> Quad(
            "✅",
            ObveniaTintGreen,
            "¡Asignado!",
            (acceptedBid?.let { "${it.driverName} tomó" } ?: "Un chofer tomó") +
                " tu $tipo ${trip.code}.",
        )
    }

    // Fills the screen and centers the badge, texts and buttons both vertically and horizontally.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ObveniaBg)
            .padding(26.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A 78 dp circle clipped before the background, so the tint fills only the round badge
        // behind the emoji.
        Box(
            modifier = Modifier
                .size(78.dp)
                .clip(CircleShape)
                .background(tint),
            contentAlignment = Alignment.Center,
        ) { Text(emoji, style = MaterialTheme.typography.headlineMedium) }

        Text(
            text = titulo,
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold,
            color = ObveniaInk,
            modifier = Modifier.padding(top = 22.dp, bottom = 8.dp),
        )
        // The width is capped at 260 dp, so long bodies, such as those with long city names, wrap
        // into centered lines.
        Text(
            text = cuerpo,
            style = MaterialTheme.typography.bodyMedium,
            color = ObveniaTextSecondary,
            textAlign = TextAlign.Center,
            modifier = Modifier.widthIn(max = 260.dp),
        )
        Spacer(Modifier.height(22.dp))
        // The pay button and its 10 dp spacer appear only when the caller passes onPay. Without
        // it, the ghost button follows the 22 dp spacer directly.
        if (onPay != null) {
            ObveniaPrimaryButton(
                text = "Pagar con Pago Móvil", onClick = onPay,
            )
            Spacer(Modifier.height(10.dp))
        }
        ObveniaGhostButton("Volver al inicio", onDone)
        // The cancel link is plain clickable text. Clipping before clickable keeps the ripple
        // pill-shaped, and the padding placed after clickable lies inside the clickable bounds,
        // which enlarges the tap target.
        if (onCancel != null) {
            Spacer(Modifier.height(6.dp))
            Text(
                text = "Cancelar viaje",
                style = MaterialTheme.typography.labelLarge,
                color = ObveniaError,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable(onClick = onCancel)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
            )
        }
    }
}
