/*
 * Runs the client side of sending a package: a draft form that fetches a price quote when the
 * route, weight or size changes, a check before the price step, a two-step publish (create the
 * shipment, then set its price), and an offers screen that polls the auction and its bids every
 * four seconds. All screen data is one immutable ClientUiState in a MutableStateFlow, and every
 * handler replaces it through update. Network calls run in viewModelScope and return DataResult Ok
 * or Err, which become loading flags and error fields. Two stored jobs let a newer quote request
 * or poll replace an older one. createdShipmentId and createdTrackingCode carry a created but
 * unpriced shipment from one publish attempt to the next, and beginRaisePrice sets them so publish
 * only reprices an existing shipment.
 */
package com.obvenia.feature.shipment.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvenia.core.common.DataResult
import com.obvenia.core.network.NetworkModule
import com.obvenia.feature.shipment.domain.AcceptOfferUseCase
import com.obvenia.feature.shipment.domain.ActiveAuctionShipment
import com.obvenia.feature.shipment.domain.CancelShipmentUseCase
import com.obvenia.feature.shipment.domain.CreateShipmentUseCase
import com.obvenia.feature.shipment.domain.GetAuctionUseCase
import com.obvenia.feature.shipment.domain.GetProhibitedItemsUseCase
import com.obvenia.feature.shipment.domain.GetQuoteUseCase
import com.obvenia.feature.shipment.domain.GetShareInfoUseCase
import com.obvenia.feature.shipment.domain.ListOffersUseCase
import com.obvenia.feature.shipment.domain.ListShipmentsUseCase
import com.obvenia.feature.shipment.domain.OfferMode
import com.obvenia.feature.shipment.domain.PackageSize
import com.obvenia.feature.shipment.domain.ProhibitedDoc
import com.obvenia.feature.shipment.domain.RejectOfferUseCase
import com.obvenia.feature.shipment.domain.SetPriceUseCase
import com.obvenia.feature.shipment.domain.ShareMessage
import com.obvenia.feature.shipment.domain.ShipmentDraft
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * createShipment, setPrice and _state are internal rather than private, so other code in the same
 * module can reach them.
 */
@HiltViewModel
class ClientViewModel @Inject constructor(
    private val listShipments: ListShipmentsUseCase,
    private val getQuote: GetQuoteUseCase,
    internal val createShipment: CreateShipmentUseCase,
    internal val setPrice: SetPriceUseCase,
    private val getProhibitedItems: GetProhibitedItemsUseCase,
    private val getAuction: GetAuctionUseCase,
    private val listOffers: ListOffersUseCase,
    private val acceptOfferUseCase: AcceptOfferUseCase,
    private val rejectOfferUseCase: RejectOfferUseCase,
    private val getShareInfo: GetShareInfoUseCase,
    private val cancelShipmentUseCase: CancelShipmentUseCase,
) : ViewModel() {

    /**
     * Every change goes through update, which applies its lambda to the current value, so results
     * from different coroutines change only their own fields and don't overwrite each other.
     */
    internal val _state = MutableStateFlow(ClientUiState())
    val state: StateFlow<ClientUiState> = _state.asStateFlow()

    fun loadList() {
        // The old error is cleared before loading; on failure only loadingList and listError
        // change, so the last loaded shipments stay on screen.
        _state.update { it.copy(loadingList = true, listError = null) }
        viewModelScope.launch {
            when (val r = listShipments()) {
                is DataResult.Ok -> _state.update { it.copy(loadingList = false, shipments = r.value) }
                is DataResult.Err -> _state.update { it.copy(loadingList = false, listError = r.message) }
            }
        }
    }

    /**
     * Resets only the draft fields. Shipments, the active shipment, its auction and offers, the
     * prohibited-items document and the publish flags survive. Clearing createdShipmentId makes
     * the next publish create a new shipment, and offerCents = 0 lets the next quote seed the
     * price.
     */
    fun beginDraft() {
        _state.update {
            it.copy(
                origin = null, destination = null, weightText = "1",
                size = PackageSize.M, declaredContent = "", prohibitedAccepted = false, motorized = false,
                receiverName = "", receiverPhone = "+58",
                quote = null, quoting = false, routeNotCovered = false, offerCents = 0, mode = OfferMode.OPEN_BIDDING,
                publishError = null, createdShipmentId = null, createdTrackingCode = null, c3Error = null,
            )
        }
    }

    /**
     * A route change requests a new quote and clears c3Error, so a validation message disappears
     * once the user edits the field it points to.
     */
    fun onOrigin(city: String) { _state.update { it.copy(origin = city, c3Error = null) }; refreshQuote() }
    fun onDestination(city: String) { _state.update { it.copy(destination = city, c3Error = null) }; refreshQuote() }
    fun onWeight(text: String) {
        // Keeps only digits, commas and periods, e.g. "1,5 kg" becomes "1,5". weightKg and
        // weightValid are later read from the state, not from this text.
        val clean = text.filter { it.isDigit() || it == ',' || it == '.' }
        _state.update { it.copy(weightText = clean) }
        refreshQuote()
    }
    fun onSize(size: PackageSize) { _state.update { it.copy(size = size) }; refreshQuote() }
    /**
     * Content, consent, motorized and receiver fields don't change the price, so these handlers
     * don't request a quote.
     */
    fun onDeclaredContent(v: String) { _state.update { it.copy(declaredContent = v, c3Error = null) } }
    fun onProhibitedAccepted(v: Boolean) { _state.update { it.copy(prohibitedAccepted = v, c3Error = null) } }
    fun onMotorized(v: Boolean) { _state.update { it.copy(motorized = v) } }
    fun onReceiverName(v: String) { _state.update { it.copy(receiverName = v, c3Error = null) } }
    fun onReceiverPhone(v: String) { _state.update { it.copy(receiverPhone = v, c3Error = null) } }

    /** Abre el modal de artículos prohibidos y carga la lista del backend si aún no está. */
    fun openProhibitedItems() {
        // The dialog opens at once, before any fetch, and shows whatever document is already
        // cached.
        _state.update { it.copy(prohibitedDialogOpen = true) }
        // Si ya cargamos antes, mostrarlo sin volver a pedir (el aviso de error, sin versión, se reintenta).
        if (!_state.value.prohibitedDoc?.version.isNullOrEmpty()) return
        viewModelScope.launch {
            when (val r = getProhibitedItems()) {
                is DataResult.Ok -> _state.update {
                    it.copy(prohibitedDoc = r.value)
                }
                is DataResult.Err -> _state.update {
                    // A failure is stored as a document whose body carries the error message, so
                    // the dialog shows it in place of the list.
                    it.copy(
                        prohibitedDoc = ProhibitedDoc(
                            "", "Artículos prohibidos",
                            "No pudimos cargar la lista: ${r.message}",
                        ),
                    )
                }
            }
        }
    }

    fun closeProhibitedItems() {
        // Only the dialog flag changes; a loaded document stays cached for the next open.
        _state.update { it.copy(prohibitedDialogOpen = false) }
    }

    /**
     * Holds the latest quote coroutine so that refreshQuote can cancel it.
     */
    private var quoteJob: Job? = null

    private fun refreshQuote() {
        // A newer request replaces the one in flight, so an older answer can't land last.
        quoteJob?.cancel()
        // This snapshot is taken after the caller's update, so the request uses the value just
        // entered.
        val s = _state.value
        val origin = s.origin
        val dest = s.destination
        // With no route, or the same city at both ends, no request is sent. The quote is cleared,
        // so canContinueToPrice stops at its route checks.
        if (origin == null || dest == null || origin == dest) {
            _state.update { it.copy(quote = null, quoting = false, routeNotCovered = false) }
            return
        }
        // quoting stays true until the launched job finishes. A cancelled job sets nothing, and
        // the newer call's flags take over.
        _state.update { it.copy(quoting = true) }
        quoteJob = viewModelScope.launch {
            // A failure other than 404 is shown through c3Error, the same field that holds
            // validation messages.
            when (val r = getQuote(origin, dest, s.weightKg, s.size)) {
                is DataResult.Ok -> _state.update {
                    it.copy(
                        quoting = false,
                        quote = r.value,
                        routeNotCovered = false,
                        offerCents = if (it.offerCents == 0) {
                            // The price is seeded only while offerCents is 0, that is, on a fresh
                            // draft. A suggestion of 80 becomes 100 and one of 2500 stays 2500;
                            // later quotes keep the user's adjusted price.
                            r.value.suggestedCents.coerceAtLeast(MIN_BID_CENTS)
                        } else it.offerCents,
                    )
                }
                is DataResult.Err -> {
                    // 404 = ruta no cubierta: se marca la ruta, no error genérico.
                    if (r.code == 404) _state.update {
                        // Clearing the quote keeps a stale price and range from reaching the price
                        // screen.
                        it.copy(quoting = false, quote = null, routeNotCovered = true)
                    } else _state.update { it.copy(quoting = false, quote = null, routeNotCovered = false, c3Error = r.message) }
                }
            }
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is reported. routeNotCovered is
     * checked before the null quote, so an uncovered route gets its own message rather than
     * "Calculando ruta…".
     */
    fun canContinueToPrice(): Boolean {
        val s = _state.value
        val error = when {
            s.origin == null -> "Elige el origen"
            s.destination == null -> "Elige el destino"
            s.origin == s.destination -> "Origen y destino no pueden ser iguales"
            s.routeNotCovered -> "Esa ruta no está cubierta hoy"
            s.quote == null -> "Calculando ruta…"
            !s.weightValid -> "Ingresa un peso válido (kg)"
            s.declaredContent.isBlank() -> "Declara qué envías (contenido del paquete)"
            !s.prohibitedAccepted -> "Debes declarar que el contenido no incluye artículos prohibidos"
            s.receiverName.isBlank() -> "Ingresa el nombre del receptor"
            // The phone must start with "+" and be longer than three characters: the default "+58"
            // fails and "+584" passes.
            !s.receiverPhone.startsWith("+") || s.receiverPhone.length <= 3 ->
                "Teléfono del receptor en formato +58…"
            else -> null
        }
        if (error != null) {
            // Besides returning false, a failure writes its message into c3Error for the screen.
            _state.update { it.copy(c3Error = error) }
            return false
        }
        return true
    }

    fun onOfferDelta(deltaCents: Int) = _state.update {
        // Clamped to 100..100000 cents. An offer of 150 with delta -100 gives 50, raised to 100;
        // an offer of 99950 with delta +100 stops at 100000.
        it.copy(offerCents = (it.offerCents + deltaCents).coerceIn(MIN_BID_CENTS, 100_000))
    }

    fun onMode(mode: OfferMode) = _state.update { it.copy(mode = mode) }

    /**
     * Publica la subasta. Idempotente ante fallo parcial: divide el
     * flujo en dos pasos persistidos en state.
     */
    fun publish() {
        // The coroutine below uses this snapshot throughout, so edits made after the tap are not
        // sent.
        val s = _state.value
        // A second tap while a publish is running does nothing.
        if (s.publishing) return
        // offerCents stays 0 until a quote seeds it, so publishing before any quote is refused
        // here.
        if (s.offerCents <= 0) { _state.update { it.copy(publishError = "Fija un precio válido") }; return }
        // Without a route the call returns quietly, before publishing is set and with no error
        // shown.
        val origin = s.origin ?: return
        val dest = s.destination ?: return

        _state.update { it.copy(publishing = true, publishError = null) }
        viewModelScope.launch {
            // Paso 1: alta única del envío, persistiendo la respuesta.
            val shipmentResult: DataResult<Pair<String, String>> =
                if (s.createdShipmentId != null) {
                    // Si ya existía en un intento previo saltar directo al paso 2.
                    val code = s.createdTrackingCode ?: s.activeShipment?.trackingCode.orEmpty()
                    // A retry after a failed price step skips creation. The tracking code falls
                    // back to the active shipment's, then to an empty string.
                    DataResult.Ok(s.createdShipmentId to code)
                } else {
                    // Text fields are trimmed before they are sent.
                    val draft = ShipmentDraft(
                        origin,
                        null,
                        dest,
                        s.weightKg,
                        s.size,
                        s.declaredContent.trim(),
                        s.prohibitedAccepted,
                        s.motorized,
                        s.receiverName.trim(),
                        s.receiverPhone.trim(),
                    )
                    when (val created = createShipment(draft)) {
                        is DataResult.Err -> created
                        is DataResult.Ok -> {
                            // The new id is stored before the price call, so if setPrice fails the
                            // next publish reuses this shipment instead of creating a second one.
                            _state.update {
                                it.copy(
                                    createdShipmentId = created.value.first,
                                    createdTrackingCode = created.value.second,
                                )
                            }
                            created
                        }
                    }
                }
            if (shipmentResult is DataResult.Err) {
                // After a failed creation createdShipmentId stays null, so the next attempt
                // creates the shipment again.
                _state.update { it.copy(publishing = false, publishError = shipmentResult.message) }
                return@launch
            }
            // Only Ok reaches this line, because the Err case returned above.
            val (shipmentId, trackingCode) = (shipmentResult as DataResult.Ok).value

            // Paso 2: establecer el precio.
            when (val priced = setPrice(shipmentId, s.offerCents, s.mode)) {
                is DataResult.Err -> _state.update {
                    // The created id is kept, so the next publish only retries the price step.
                    it.copy(publishing = false, publishError = priced.message)
                }
                is DataResult.Ok -> {
                    // A new shipment drops the previous one's auction and offers; a raised price keeps them.
                    selectActiveShipment(ActiveAuctionShipment(shipmentId, trackingCode, origin, dest))
                    // publishedCode is a one-time signal that consumePublished clears. Clearing
                    // the created id and code makes the next draft create a new shipment.
                    _state.update {
                        it.copy(
                            publishing = false,
                            publishedCode = "publicado",
                            createdShipmentId = null,
                            createdTrackingCode = null,
                        )
                    }
                }
            }
        }
    }

    /** Limpia la bandera de publicado. */
    fun consumePublished() { _state.update { it.copy(publishedCode = null) } }

    // ── Subastas: ofertas + cancelar ──

    /** Mensaje compartible con el link público de seguimiento. null si no hay info
     *  del envío. */
    suspend fun buildShareMessage(shipmentId: String): String? {
        // The same base URL is used by all three sources below.
        val base = NetworkModule.WEB_BASE_URL
        // The sources are tried in order: the share info stored on the device, then the loaded
        // list's summary, then the active shipment, which has no share token or pin.
        val stored = getShareInfo(shipmentId)
        if (stored != null) {
            return ShareMessage.build(
                webBaseUrl = base,
                trackingCode = stored.trackingCode,
                shareToken = stored.shareToken,
                pin = stored.pin,
            )
        }
        // This source works only if loadList has already loaded the list. The list summary
        // supplies a share token but no pin.
        val s = _state.value
        (s.shipments.firstOrNull { it.id == shipmentId })?.let { sum ->
            return ShareMessage.build(base, sum.trackingCode, sum.shareToken, null)
        }
        // Used only when the active shipment is the one asked about; otherwise the result is null.
        s.activeShipment?.takeIf { it.id == shipmentId }?.let { a ->
            return ShareMessage.build(base, a.trackingCode, null, null)
        }
        return null
    }

    /** Selecciona el envío en subasta activo. Cuando es otro envío, limpia su subasta,
     *  ofertas y error. */
    fun selectActiveShipment(shipment: ActiveAuctionShipment) {
        // Even for the same id the shipment object is replaced, so any new tracking code or cities
        // take effect while the cached auction and offers are kept.
        val same = _state.value.activeShipment?.id == shipment.id
        _state.update {
            it.copy(
                activeShipment = shipment,
                offers = if (same) it.offers else emptyList(),
                auction = if (same) it.auction else null,
                offersError = if (same) it.offersError else null,
            )
        }
    }

    /** Carga la subasta + arranca el poll de ofertas cada 4s. Cancelar al cerrar. */
    fun openOffers() {
        // Without an active shipment nothing is loaded and no poll starts.
        val a = _state.value.activeShipment ?: return
        // Opening the screen again for the same shipment while its poll is alive does not restart
        // the poll.
        if (offersPollingFor == a.id && offersPollJob?.isActive == true) return
        offersPollJob?.cancel()
        offersPollingFor = a.id
        // The spinner shows only when no auction is cached, so reopening shows the old data while
        // it refreshes.
        _state.update { it.copy(offersLoading = it.auction == null, offersError = null) }
        // The first fetch happens at once, then one every 4000 ms until stopPollingOffers or the
        // end of viewModelScope. The poll keeps the id it started with; only another openOffers
        // moves it to a new shipment.
        offersPollJob = viewModelScope.launch {
            while (isActive) {
                refreshOffers(a.id)
                delay(4_000)
            }
        }
    }

    fun stopPollingOffers() {
        offersPollJob?.cancel()
        offersPollJob = null
        // Clearing the id makes the next openOffers start a fresh poll even for the same shipment.
        offersPollingFor = null
    }

    private var offersPollJob: Job? = null
    private var offersPollingFor: String? = null

    /**
     * Called by the poll and after each accept or reject. The two calls run one after the other;
     * an auction failure sets offersError, while a failed offers call keeps the last list.
     */
    private suspend fun refreshOffers(shipmentId: String) {
        when (val auction = getAuction(shipmentId)) {
            is DataResult.Ok -> _state.update {
                it.copy(auction = auction.value, offersLoading = false, offersError = null)
            }
            is DataResult.Err -> _state.update {
                it.copy(offersLoading = false, offersError = auction.message)
            }
        }
        when (val offers = listOffers(shipmentId)) {
            is DataResult.Ok -> _state.update { it.copy(offers = offers.value) }
            is DataResult.Err -> Unit // mantener últimas ofertas vistas
        }
    }

    fun acceptOffer(bidId: String) {
        val shipmentId = _state.value.activeShipment?.id ?: return
        // bidActionBusy allows one accept or reject at a time across both actions, and holds the
        // bid id so the screen can mark that bid.
        if (_state.value.bidActionBusy != null) return
        _state.update { it.copy(bidActionBusy = bidId, offersError = null) }
        viewModelScope.launch {
            when (val r = acceptOfferUseCase(shipmentId, bidId)) {
                is DataResult.Ok -> refreshOffers(shipmentId)
                is DataResult.Err -> _state.update { it.copy(offersError = r.message) }
            }
            // Cleared after both success and failure; on success this happens only after
            // refreshOffers has finished.
            _state.update { it.copy(bidActionBusy = null) }
        }
    }

    fun rejectOffer(bidId: String) {
        val shipmentId = _state.value.activeShipment?.id ?: return
        if (_state.value.bidActionBusy != null) return
        _state.update { it.copy(bidActionBusy = bidId, offersError = null) }
        viewModelScope.launch {
            when (val r = rejectOfferUseCase(shipmentId, bidId)) {
                is DataResult.Ok -> refreshOffers(shipmentId)
                is DataResult.Err -> _state.update { it.copy(offersError = r.message) }
            }
            _state.update { it.copy(bidActionBusy = null) }
        }
    }

    /**
     * Opens the confirmation and clears any earlier cancel error.
     */
    fun requestCancel() = _state.update { it.copy(cancelConfirmOpen = true, cancelError = null) }

    /** Consume la bandera de cancelación completada. */
    fun consumeCancelDone() = _state.update {
        it.copy(cancelDone = false)
    }

    fun dismissCancel() = _state.update { it.copy(cancelConfirmOpen = false) }

    /**
     * On success the dialog closes and cancelDone is set for the screen, which clears it through
     * consumeCancelDone. On failure the dialog stays open with cancelError.
     */
    fun confirmCancel() {
        val shipmentId = _state.value.activeShipment?.id ?: return
        // Idempotencia: si ya hay un cancel en vuelo, ignorar el doble tap.
        if (_state.value.cancelling) return
        _state.update { it.copy(cancelling = true, cancelError = null) }
        viewModelScope.launch {
            when (val r = cancelShipmentUseCase(shipmentId)) {
                is DataResult.Ok -> _state.update {
                    it.copy(cancelConfirmOpen = false, cancelling = false, cancelDone = true)
                }
                is DataResult.Err -> _state.update {
                    it.copy(cancelling = false, cancelError = r.message)
                }
            }
        }
    }

    /** Precarga el borrador con los datos del envío activo y el precio vigente de la
     *  subasta para subir la oferta. */
    fun beginRaisePrice() {
        // Setting createdShipmentId to the active id makes the next publish skip creation and only
        // call setPrice. This does not request a quote, so the current quote stays as it is.
        val active = _state.value.activeShipment ?: return
        val a = _state.value.auction
        _state.update {
            it.copy(
                origin = active.originCity,
                destination = active.destinationCity,
                offerCents = a?.priceCents?.takeIf { p -> p > 0 } ?: it.offerCents,
                mode = if (a?.mode == "TIMED_PUSH") {
                    OfferMode.TIMED_PUSH
                } else {
                    OfferMode.OPEN_BIDDING
                },
                publishError = null,
                createdShipmentId = active.id,
                createdTrackingCode = active.trackingCode,
            )
        }
    }
}

/**
 * Lower bound for a seeded offer and for onOfferDelta.
 */
private const val MIN_BID_CENTS = 100
