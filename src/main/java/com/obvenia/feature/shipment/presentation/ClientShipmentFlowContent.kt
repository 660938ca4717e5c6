/*
 * Shows one client screen at a time by switching on the shared mutable string "screen", and every
 * navigation callback assigns a new value to it so the next recomposition swaps the screen.
 * Shipment screens read ClientUiState and call ClientViewModel, and trip screens read TripUiState
 * and call TripViewModel. Tracking and rating read their own states. Payment and tracking need an
 * active shipment or trip, which the home callbacks select before they navigate. After the chosen
 * screen, a prohibited-items dialog and two cancel confirmations, one for shipments and one for
 * trips, are composed in the same Box whatever the screen is.
 */
package com.obvenia.feature.shipment.presentation

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.obvenia.feature.payments.domain.PaymentSubjectRef
import com.obvenia.feature.payments.presentation.C7PaymentScreen
import com.obvenia.feature.shipment.domain.ActiveAuctionShipment
import com.obvenia.feature.shipment.domain.ActiveTrip
import com.obvenia.feature.shipment.domain.TripType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Cuerpo del flujo del cliente: muestra la pantalla indicada por "screen"
// y, encima, los diálogos de artículos prohibidos y de cancelación.
@Composable
fun ClientShipmentFlowContent(
    pad: PaddingValues,
    vm: ClientViewModel,
    screen: MutableState<String>,
    clientState: State<ClientUiState>,
    tripVm: TripViewModel,
    tripState: State<TripUiState>,
    trackingVm: C6TrackingViewModel,
    scope: CoroutineScope,
    context: Context,
    rateVm: C9RateViewModel,
    phone: String,
    snackbar: SnackbarHostState,
    trackingState: State<TrackingUiState>,
    rateState: State<RateUiState>
) {
    // The padding from pad wraps both the screen and the dialogs. Box stacks its children, so the
    // dialogs come after the screen in composition order.
    Box(Modifier.padding(pad), contentAlignment = Alignment.TopStart) {
        // Reading screen.value here subscribes this composable to it, so assigning it in any
        // callback recomposes and swaps the screen. The back targets depend on state. From
        // "price", back goes to "offers" once a shipment is active, so "raise price" from offers
        // returns there, and to "create" otherwise. "trip-price" works the same way, going back to
        // "trip-offers", or else to the exclusive or shared form that matches the trip type.
        when (screen.value) {
            "create" -> C3CreateShipmentScreen(
                state = clientState.value,
                vm = vm,
                onBack = { screen.value = "home" },
                onContinue = { screen.value = "price" }
            )
            "price" -> C4PriceScreen(
                state = clientState.value,
                vm = vm,
                onBack = { screen.value = if (clientState.value.activeShipment != null) "offers" else "create" }
            )
            "offers" -> C5OffersScreen(
                state = clientState.value,
                model = vm,
                onHome = { screen.value = "home" },
                onRaisePrice = { vm.beginRaisePrice(); screen.value = "price" },
                onTracking = { screen.value = "tracking" },
                onPayment = { screen.value = "payment" },
                onCancelOrder = { vm.requestCancel() }
            )
            "tracking" -> {
                // The active shipment is read fresh on each composition of this branch. The cancel
                // effect below does not depend on it, so it runs even when there is no active
                // shipment.
                val active = clientState.value.activeShipment
                // A shipment cancelled here goes home as from offers, the flag consumed once.
                LaunchedEffect(clientState.value.cancelDone) { if (clientState.value.cancelDone) { vm.consumeCancelDone(); screen.value = "home" } }
                // With no active shipment this branch draws nothing and stays on "tracking",
                // leaving only the dialogs over an empty box.
                if (active != null)
                    // Sharing runs on the passed scope so the suspend call can finish after the
                    // click returns. Cancelling uses the same requestCancel as the offers screen,
                    // and the LaunchedEffect above returns home when cancelDone turns true.
                    C6TrackingScreen(
                        state = trackingState.value,
                        model = trackingVm,
                        onHome = { screen.value = "home" },
                        onPayment = { screen.value = "payment" },
                        onShareShipment = { scope.launch { shareTrackingMessage(trackingVm, context) } },
                        onCancelOrder = { vm.requestCancel() },
                        onRate = { screen.value = "rate" },
                        shipment = active
                    )
            }
            "payment" -> {
                // The payment is tied to the active shipment's id with kind SHIPMENT. If no
                // shipment is active nothing is shown. Here "Listo" leads to tracking, while the
                // trip payment branch returns to trip offers.
                val s = clientState.value.activeShipment
                if (s != null) C7PaymentScreen(
                    paymentRef = PaymentSubjectRef(PaymentSubjectRef.Kind.SHIPMENT, s.id),
                    onListo = { screen.value = "tracking" },
                    onInicio = { screen.value = "home" },
                    onComprobante = { scope.launch { showReportHint(snackbar) } }
                )
            }
            "trip-shared" -> C3TripSharedScreen(
                state = tripState.value,
                vm = tripVm,
                onBack = { screen.value = "home" },
                onContinue = { screen.value = "trip-price" }
            )
            "trip-exclusive" -> C3TripExclusiveScreen(
                state = tripState.value,
                vm = tripVm,
                onBack = { screen.value = "home" },
                onContinue = { screen.value = "trip-price" }
            )
            "trip-price" -> C4TripPriceScreen(
                state = tripState.value,
                vm = tripVm,
                onBack = { screen.value = if (tripState.value.activeTrip != null) "trip-offers"
                    else if (tripState.value.type == TripType.EXCLUSIVE) "trip-exclusive" else "trip-shared" }
            )
            "trip-offers" -> C5TripOffersScreen(
                state = tripState.value,
                vm = tripVm,
                onBack = { screen.value = "home" },
                onEditPrice = { tripVm.beginRaisePrice(); screen.value = "trip-price" },
                onDone = { screen.value = "home" },
                onPay = { screen.value = "trip-payment" },
                onCancel = { tripVm.requestCancel() }
            )
            "trip-payment" -> {
                // Trip payments use kind TRIP with the active trip's id. "Listo" returns to
                // "trip-offers" because the trip flow has no tracking screen in this router. With
                // no active trip, nothing is drawn.
                val t = tripState.value.activeTrip
                if (t != null) C7PaymentScreen(
                    paymentRef = PaymentSubjectRef(PaymentSubjectRef.Kind.TRIP, t.id),
                    onListo = { screen.value = "trip-offers" },
                    onInicio = { screen.value = "home" },
                    onComprobante = { scope.launch { showReportHint(snackbar) } }
                )
            }
            "rate" -> {
                // Rating reads the tracking state, not the client state. Both the driver data and
                // shipmentId come from whatever tracking last loaded, and shipmentId can be null.
                val t = trackingState.value.tracking
                // With no tracking data, the name falls back to "el chofer" and driverSubtitle is
                // empty. A vehicle line "Van" from "A" to "B" gives "Van · A → B". Without a
                // vehicle line, only "A → B" is shown.
                C9RateScreen(
                    state = rateState.value,
                    model = rateVm,
                    driverName = t?.driverName ?: "el chofer",
                    shipmentId = trackingState.value.shipment?.id,
                    driverSubtitle = listOfNotNull(t?.vehicleLine, t?.let { "${it.originCity} → ${it.destinationCity}" })
                        .joinToString(" · "),
                    onSkip = { screen.value = "home" }
                )
            }
            // "home" y cualquier otro valor muestran el inicio.
            else -> C2HomeScreen(
                state = clientState.value,
                tripState = tripState.value,
                phone = phone,
                onSendPackage = { vm.beginDraft(); screen.value = "create" },
                onSharedTrip = {
                    tripVm.beginDraft(TripType.SHARED_SEAT); screen.value = "trip-shared"
                },
                onExclusiveTrip = {
                    tripVm.beginDraft(TripType.EXCLUSIVE); screen.value = "trip-exclusive"
                },
                onOpenShipment = {
                    vm.selectActiveShipment(
                        ActiveAuctionShipment(
                            id = it.id, trackingCode = it.trackingCode,
                            originCity = it.originCity, destinationCity = it.destinationCity
                        )
                    )
                    screen.value = "offers"
                },
                onOpenTracking = {
                    vm.selectActiveShipment(
                        ActiveAuctionShipment(
                            id = it.id, trackingCode = it.trackingCode,
                            originCity = it.originCity, destinationCity = it.destinationCity
                        )
                    )
                    screen.value = "tracking"
                },
                onOpenTrip = {
                    tripVm.selectActiveTrip(
                        trip = ActiveTrip(it.id, it.code, it.type, it.originCity, it.destinationCity),
                        status = it.status
                    )
                    screen.value = "trip-offers"
                }
            )
        }

        // Aviso de artículos prohibidos.
        ProhibitedItemsDialog(
            state = clientState.value,
            onDismiss = CloseProhibitedItemsAction(vm)
        )
        // The shipment cancel dialog takes its open, busy and error values from the client state's
        // cancelConfirmOpen, cancelling and cancelError. It is composed on every screen, so its
        // own flag alone decides whether it shows. Dismiss and confirm are action objects built
        // from vm and passed in place of lambdas.
        CancelConfirmDialog(
            open = clientState.value.cancelConfirmOpen,
            title = "¿Cancelar el envío?",
            body = "Se cancelará tu envío y saldrá de la subasta. Esta acción no se puede deshacer.",
            confirmLabel = "Sí, cancelar",
            busy = clientState.value.cancelling,
            error = clientState.value.cancelError,
            onDismiss = DismissClientCancelAction(vm),
            onConfirm = ConfirmClientCancelAction(vm)
        )
        // The trip cancel dialog mirrors the shipment one but reads the trip state and acts on
        // tripVm. The two dialogs have separate flags, so a cancel requested from "trip-offers"
        // opens only this one.
        CancelConfirmDialog(
            open = tripState.value.cancelConfirmOpen,
            title = "¿Cancelar el viaje?",
            body = "Se cancelará tu solicitud de viaje. Esta acción no se puede deshacer.",
            confirmLabel = "Sí, cancelar",
            busy = tripState.value.cancelling,
            error = tripState.value.cancelError,
            onDismiss = DismissTripCancelAction(tripVm),
            onConfirm = ConfirmTripCancelAction(tripVm)
        )
    }
}
