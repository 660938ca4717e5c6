/*
 * Holds the whole client trip flow in one `StateFlow`: the draft form with its live quote, the
 * publish step, the active trip's auction and offers, and cancellation. Setters for origin,
 * destination and seats change the draft and then restart the quote request. `canContinueToPrice`
 * validates the draft before the price step. `publish` creates the trip and then sets its price,
 * reusing a trip id already stored in state when there is one. `openOffers` starts a loop that
 * reads the auction and offers, and reads the trip's status once the auction is "ASSIGNED";
 * `beginRaisePrice` refills the draft from the active trip so that a later `publish` only sets a
 * new price.
 */
package com.obvenia.feature.shipment.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvenia.core.common.DataResult
import com.obvenia.feature.shipment.domain.AcceptTripOfferUseCase
import com.obvenia.feature.shipment.domain.ActiveTrip
import com.obvenia.feature.shipment.domain.CancelTripUseCase
import com.obvenia.feature.shipment.domain.CreateTripUseCase
import com.obvenia.feature.shipment.domain.GetTripAuctionUseCase
import com.obvenia.feature.shipment.domain.GetTripQuoteUseCase
import com.obvenia.feature.shipment.domain.GetTripUseCase
import com.obvenia.feature.shipment.domain.ListClientTripsUseCase
import com.obvenia.feature.shipment.domain.ListTripOffersUseCase
import com.obvenia.feature.shipment.domain.OfferMode
import com.obvenia.feature.shipment.domain.RejectTripOfferUseCase
import com.obvenia.feature.shipment.domain.SetTripPriceUseCase
import com.obvenia.feature.shipment.domain.TripDraft
import com.obvenia.feature.shipment.domain.TripType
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
 * [TripViewModel] — draft del flujo + datos del viaje activo y su subasta.
 *
 * El viaje se crea y luego se le fija el precio en una segunda llamada. La
 * pantalla de ofertas hace poll de la subasta y de sus ofertas; cuando la
 * subasta queda `ASSIGNED`, se sincroniza el estado del viaje activo.
 */
@HiltViewModel
class TripViewModel
    @Inject
    constructor(
        private val listTrips: ListClientTripsUseCase,
        private val getQuote: GetTripQuoteUseCase,
        private val createTrip: CreateTripUseCase,
        private val setPrice: SetTripPriceUseCase,
        private val getTrip: GetTripUseCase,
        private val getAuction: GetTripAuctionUseCase,
        private val listOffers: ListTripOffersUseCase,
        private val acceptOfferUseCase: AcceptTripOfferUseCase,
        private val rejectOfferUseCase: RejectTripOfferUseCase,
        private val cancelTripUseCase: CancelTripUseCase,
    ) : ViewModel() {
        // Every change goes through `update`, whose compare-and-set retry applies each copy to the
        // latest value even when several coroutines write at once.
        private val _state = MutableStateFlow(TripUiState())
        val state: StateFlow<TripUiState> = _state.asStateFlow()

        // `pollJob` and `pollingFor` are read together by `openOffers` to avoid restarting a loop
        // already polling the same trip; `stopPollingOffers` clears both.
        private var pollJob: Job? = null
        private var pollingFor: String? = null

        /** Carga la lista de viajes del cliente. */
        fun loadList() {
            // A success replaces the list and clears `listError`; a failure keeps the previous
            // `trips` and only sets the message.
            viewModelScope.launch {
                when (val r = listTrips()) {
                    is DataResult.Ok -> _state.update { it.copy(trips = r.value, listError = null) }
                    is DataResult.Err -> _state.update { it.copy(listError = r.message) }
                }
            }
        }

        /** Inicia un draft nuevo con el tipo elegido. */
        fun beginDraft(type: TripType) {
            // Clears `createdTripId` and `createdTripCode` too, so the next `publish` creates a
            // new trip instead of repricing an old one; `offerTouched = false` lets the next quote
            // set the price again. The active trip, auction and offers are left as they were.
            _state.update {
                it.copy(
                    type = type,
                    origin = null,
                    originDetail = "",
                    destination = null,
                    destinationDetail = "",
                    seats = 1,
                    luggage = 1,
                    stops = false,
                    note = "",
                    quote = null,
                    quoting = false,
                    routeNotCovered = false,
                    formError = null,
                    offerCents = 0,
                    offerTouched = false,
                    mode = OfferMode.OPEN_BIDDING,
                    publishError = null,
                    createdTripId = null,
                    createdTripCode = null,
                )
            }
        }

        // Changing either city clears `formError` and asks for a new quote for the new route.
        fun onOrigin(city: String) {
            _state.update { it.copy(origin = city, formError = null) }
            refreshQuote()
        }

        fun onOriginDetail(v: String) = _state.update { it.copy(originDetail = v) }

        fun onDestination(city: String) {
            _state.update { it.copy(destination = city, formError = null) }
            refreshQuote()
        }

        fun onDestinationDetail(v: String) = _state.update { it.copy(destinationDetail = v) }

        fun onSeats(v: Int) {
            // The seat count is clamped with `maxSeats` read from the current state; e.g. with
            // `maxSeats` 4, `onSeats(6)` stores 4 and `onSeats(0)` stores 1.
            _state.update { it.copy(seats = v.coerceIn(1, it.maxSeats), formError = null) }
            refreshQuote()
        }

        // Luggage is clamped to 0..8 and is not sent to the quote, so no refresh follows.
        fun onLuggage(v: Int) = _state.update { it.copy(luggage = v.coerceIn(0, 8)) }

        fun onStops(v: Boolean) = _state.update { it.copy(stops = v) }

        fun onNote(v: String) = _state.update { it.copy(note = v) }

        // Keeps the running quote coroutine so that `refreshQuote` can cancel it.
        private var quoteJob: Job? = null

        /** Refresca la cotización en vivo cuando hay ambas ciudades válidas y distintas. */
        private fun refreshQuote() {
            // A newer request replaces the one in flight, so an older answer can't land last.
            quoteJob?.cancel()
            // The request uses this snapshot's type, cities and seats; a later change cancels this
            // job and starts a new one with fresh values.
            val s = _state.value
            val origin = s.origin
            val destination = s.destination
            // Missing or equal cities clear any earlier quote and the not-covered flag, and no
            // request is made.
            if (origin == null || destination == null || origin == destination) {
                _state.update { it.copy(quote = null, quoting = false, routeNotCovered = false) }
                return
            }
            // `quoting` is raised before the coroutine starts so the screen can show progress
            // right away.
            _state.update { it.copy(quoting = true) }
            quoteJob = viewModelScope.launch {
                when (val r = getQuote(s.type, origin, destination, s.seats)) {
                    is DataResult.Ok -> {
                        _state.update {
                            // The offer floor is 100 cents, e.g. a suggestion of 80 becomes 100
                            // and one of 2500 stays 2500; once `onOfferDelta` has run, the user's
                            // amount is kept.
                            it.copy(
                                quote = r.value,
                                quoting = false,
                                routeNotCovered = false,
                                // Precio base = sugerido del backend (si no lo tocó).
                                offerCents = if (it.offerTouched) it.offerCents else r.value.suggestedCents.coerceAtLeast(100),
                            )
                        }
                    }
                    is DataResult.Err ->
                        if (r.code ==
                            404
                        ) {
                            // A 404 is read as an uncovered route, which `canContinueToPrice`
                            // reports ahead of the "calculating" message.
                            _state.update {
                                it.copy(
                                    quote = null,
                                    quoting = false,
                                    routeNotCovered = true,
                                )
                            }
                        } else {
                            // The previous route's quote is dropped, so the price step can't use it.
                            _state.update { it.copy(quoting = false, quote = null, routeNotCovered = false, formError = r.message) }
                        }
                }
            }
        }

        /** True si se puede avanzar a fijar el precio. */
        fun canContinueToPrice(): Boolean {
            // Checks run in order and only the first failing one is kept, e.g. with neither city
            // chosen the user sees just the origin message. A null quote while a request is
            // running gives the "calculating" message. The seat text depends on the type, while
            // the range comes from `maxSeats`.
            val s = _state.value
            val err =
                when {
                    s.origin == null -> "Elige de dónde sales"
                    s.destination == null -> "Elige a dónde vas"
                    s.origin == s.destination -> "Origen y destino no pueden ser iguales"
                    s.routeNotCovered -> "Esa vía no está cubierta hoy"
                    s.quote == null -> "Calculando la vía…"
                    s.seats !in 1..s.maxSeats ->
                        if (s.type == TripType.EXCLUSIVE) {
                            "Máximo 4 pasajeros en exclusivo"
                        } else {
                            "Entre 1 y 6 puestos"
                        }
                    else -> null
                }
            // Validation failure is shown through `formError`, which the city and seat setters
            // clear again.
            if (err != null) {
                _state.update { it.copy(formError = err) }
                return false
            }
            return true
        }

        /** Ajusta el precio ofrecido, acotado entre 100 y 100000 centavos. */
        fun onOfferDelta(deltaCents: Int) {
            // E.g. 150 cents with a delta of -100 gives 100, and 99_950 plus 100 gives 100_000;
            // setting `offerTouched` stops later quotes from overwriting the amount.
            _state.update {
                it.copy(
                    offerCents = (it.offerCents + deltaCents).coerceIn(100, 100_000),
                    offerTouched = true,
                )
            }
        }

        fun onMode(mode: OfferMode) = _state.update { it.copy(mode = mode) }

        /** Publica: crea el viaje (si aún no existe) y fija el precio. */
        fun publish() {
            // The whole publish works from this snapshot, so edits made while the requests run are
            // not sent.
            val s = _state.value
            // The `publishing` flag stops a second tap from starting a second create.
            if (s.publishing) return
            // The offer is 0 after `beginDraft` until a quote or an adjustment sets it.
            if (s.offerCents <= 0) {
                _state.update { it.copy(publishError = "Fija un precio válido") }
                return
            }
            // Without both cities it returns silently, before `publishing` is raised.
            val origin = s.origin ?: return
            val destination = s.destination ?: return
            _state.update { it.copy(publishing = true, publishError = null) }
            viewModelScope.launch {
                // Si el viaje ya se creó en un intento anterior, se reusan su id
                // y código en vez de crear un viaje duplicado.
                val already = s.createdTripId
                // `created` is a result holding the trip id and code, either reused or from the
                // server.
                val created =
                    if (already != null) {
                        // The code falls back to `createdTripCode`, then to the active trip's
                        // code, then to an empty string.
                        DataResult.Ok(already to (s.createdTripCode ?: s.activeTrip?.code.orEmpty()))
                    } else {
                        // Detail fields are trimmed and blanks sent as null; stops (as 1 or 0) and
                        // the note are only sent for `EXCLUSIVE` trips.
                        createTrip(
                            TripDraft(
                                type = s.type,
                                originCity = origin,
                                originDetail = s.originDetail.trim().ifBlank { null },
                                destinationCity = destination,
                                destinationDetail = s.destinationDetail.trim().ifBlank { null },
                                seats = s.seats,
                                luggage = s.luggage,
                                stops = if (s.type == TripType.EXCLUSIVE && s.stops) 1 else 0,
                                note = if (s.type == TripType.EXCLUSIVE) s.note.trim().ifBlank { null } else null,
                            ),
                        ).also { result ->
                            if (result is DataResult.Ok) {
                                // Storing the id at once means that if `setPrice` then fails, the
                                // next `publish` reuses this trip.
                                _state.update {
                                    it.copy(
                                        createdTripId = result.value.first,
                                        createdTripCode = result.value.second,
                                    )
                                }
                            }
                        }
                    }
                // A create error lowers `publishing`, shows the message and leaves the coroutine
                // before any price is set.
                val (tripId, code) =
                    when (created) {
                        is DataResult.Err -> {
                            _state.update { it.copy(publishing = false, publishError = created.message) }
                            return@launch
                        }
                        is DataResult.Ok -> created.value
                    }
                // The price and mode sent are the ones from the snapshot taken at the start.
                when (val p = setPrice(tripId, s.offerCents, s.mode)) {
                    is DataResult.Err -> _state.update { it.copy(publishing = false, publishError = p.message) }
                    is DataResult.Ok -> {
                        // A new trip drops the previous trip's auction and offers; a raised price keeps them.
                        selectActiveTrip(
                            ActiveTrip(
                                id = tripId,
                                code = code,
                                type = s.type,
                                originCity = origin,
                                destinationCity = destination,
                            ),
                        )
                        // Clearing the created id and code makes the next draft create a fresh
                        // trip. `activeTripStatus` is reset to null here even when
                        // `selectActiveTrip` kept it for the same trip.
                        _state.update {
                            it.copy(
                                publishing = false,
                                published = true,
                                createdTripId = null,
                                createdTripCode = null,
                                activeTripStatus = null,
                            )
                        }
                    }
                }
            }
        }

        // `published` is a one-shot signal; the screen resets it after acting on it so it is not
        // handled twice.
        fun consumePublished() = _state.update { it.copy(published = false) }

        /** Selecciona o refresca el viaje activo. */
        fun selectActiveTrip(
            trip: ActiveTrip,
            status: String? = null,
        ) {
            // Si cambia de viaje, se limpian la subasta y las ofertas.
            val isSame = _state.value.activeTrip?.id == trip.id
            // `isSame` is read before the update. For the same trip id, only the trip data is
            // replaced and a null `status` keeps the old one; for a different id, the auction,
            // offers and their error are emptied.
            _state.update {
                if (isSame) {
                    it.copy(activeTrip = trip, activeTripStatus = status ?: it.activeTripStatus)
                } else {
                    it.copy(
                        activeTrip = trip,
                        activeTripStatus = status,
                        auction = null,
                        offers = emptyList(),
                        offersError = null,
                    )
                }
            }
        }

        /** Poll cada 4 s de [getAuction] + [listOffers] para el viaje activo. */
        fun openOffers() {
            // Without an active trip there is nothing to poll.
            val trip = _state.value.activeTrip ?: return
            // Re-entering the offers screen for the trip already being polled keeps the running
            // loop instead of stacking a second one.
            if (pollingFor == trip.id && pollJob?.isActive == true) return
            pollJob?.cancel()
            pollingFor = trip.id
            // The spinner shows only while no auction has been loaded, so coming back to the
            // screen keeps the last auction visible.
            _state.update { it.copy(offersLoading = it.auction == null, offersError = null) }
            pollJob =
                viewModelScope.launch {
                    // The first refresh runs at once, then every 4000 ms until the job is
                    // cancelled; the loop keeps the trip id captured when it started.
                    while (isActive) {
                        refreshOffers(trip.id)
                        delay(4_000L)
                    }
                }
        }

        // Besides stopping the loop, clearing `pollingFor` lets the next `openOffers` start a new
        // one.
        fun stopPollingOffers() {
            pollJob?.cancel()
            pollJob = null
            pollingFor = null
        }

        // The auction, the offers and, when assigned, the trip are fetched one after another. An
        // auction error keeps the previous `auction` and only sets `offersError`.
        private suspend fun refreshOffers(tripId: String) {
            when (val a = getAuction(tripId)) {
                is DataResult.Ok -> _state.update { it.copy(auction = a.value, offersLoading = false, offersError = null) }
                is DataResult.Err -> _state.update { it.copy(offersLoading = false, offersError = a.message) }
            }
            when (val o = listOffers(tripId)) {
                is DataResult.Ok -> _state.update { it.copy(offers = o.value) }
                is DataResult.Err -> {} // mantiene la última lista — es soft
            }
            // Si la subasta quedó ASSIGNED, sincroniza `activeTripStatus`
            // con el estado del viaje.
            val isAssigned = _state.value.auction?.status == "ASSIGNED"
            // The status check reads the state after the auction update above, so a fresh
            // "ASSIGNED" is acted on in the same tick.
            if (isAssigned) {
                when (val t = getTrip(tripId)) {
                    is DataResult.Ok ->
                        _state.update {
                            it.copy(activeTripStatus = t.value.status)
                        }
                    is DataResult.Err -> {} // reintenta en el siguiente tick
                }
            }
        }

        /** Acepta la oferta [bidId] y refresca la subasta y las ofertas. */
        fun acceptOffer(bidId: String) {
            // `bidActionBusy` holds the bid id being handled; accept and reject both check it, so
            // only one bid action runs at a time.
            val tripId = _state.value.activeTrip?.id ?: return
            if (_state.value.bidActionBusy != null) return
            _state.update { it.copy(offersError = null, bidActionBusy = bidId) }
            viewModelScope.launch {
                // A success refreshes straight away instead of waiting for the next poll tick.
                when (val r = acceptOfferUseCase(tripId, bidId)) {
                    is DataResult.Ok -> refreshOffers(tripId)
                    is DataResult.Err -> _state.update { it.copy(offersError = r.message) }
                }
                // The busy marker is cleared after both outcomes, including after the refresh.
                _state.update { it.copy(bidActionBusy = null) }
            }
        }

        /** Rechaza la oferta [bidId]. */
        fun rejectOffer(bidId: String) {
            // Follows the same busy and refresh rules as `acceptOffer`.
            val tripId = _state.value.activeTrip?.id ?: return
            if (_state.value.bidActionBusy != null) return
            _state.update { it.copy(offersError = null, bidActionBusy = bidId) }
            viewModelScope.launch {
                when (val r = rejectOfferUseCase(tripId, bidId)) {
                    is DataResult.Ok -> refreshOffers(tripId)
                    is DataResult.Err -> _state.update { it.copy(offersError = r.message) }
                }
                _state.update { it.copy(bidActionBusy = null) }
            }
        }

        /** Pide confirmación antes de cancelar. */
        fun requestCancel() = _state.update { it.copy(cancelConfirmOpen = true, cancelError = null) }

        // Closes the dialog without changing `cancelError`.
        fun dismissCancel() = _state.update { it.copy(cancelConfirmOpen = false) }

        // `cancelDone` is a one-shot signal, reset by the screen once it has reacted.
        fun consumeCancelDone() = _state.update { it.copy(cancelDone = false) }

        /**
         * Cancela el viaje activo. Si sale bien, `cancelDone` queda en true y
         * se cierra la confirmación; si la request falla, deja el estado con
         * `cancelError` para reintentar.
         */
        fun confirmCancel() {
            // Without an active trip nothing happens; the `cancelling` flag stops a second request
            // while one is running.
            val tripId = _state.value.activeTrip?.id ?: return
            if (_state.value.cancelling) return
            _state.update { it.copy(cancelling = true, cancelError = null) }
            viewModelScope.launch {
                when (val r = cancelTripUseCase(tripId)) {
                    is DataResult.Ok ->
                        _state.update {
                            it.copy(cancelConfirmOpen = false, cancelling = false, cancelDone = true)
                        }
                    is DataResult.Err ->
                        _state.update {
                            it.copy(cancelling = false, cancelError = r.message)
                        }
                }
            }
        }

        /**
         * Prefilla el draft con los datos del viaje activo y el precio de su
         * subasta para volver a fijar el precio; el viaje ya creado se reusa
         * al publicar.
         */
        fun beginRaisePrice() {
            // Without an active trip the draft is left unchanged.
            val trip = _state.value.activeTrip ?: return
            // The destructuring takes the first five components of `ActiveTrip` by position.
            val (id, code, type, originCity, destCity) = trip
            // The auction supplies the price and mode; if there is no auction, the current offer
            // and `OPEN_BIDDING` are used.
            val auction = _state.value.auction
            // The offer is the auction price only when above zero; any mode other than
            // "TIMED_PUSH" maps to `OPEN_BIDDING`. Setting `createdTripId` makes `publish` skip
            // creation and only call `setPrice`. Seats, luggage and details stay as the draft had
            // them.
            _state.update { base ->
                base.copy(
                    type = type,
                    origin = originCity,
                    destination = destCity,
                    offerCents = auction?.priceCents?.takeIf { it > 0 } ?: base.offerCents,
                    mode =
                        when (auction?.mode) {
                            "TIMED_PUSH" -> OfferMode.TIMED_PUSH
                            else -> OfferMode.OPEN_BIDDING
                        },
                    publishError = null,
                    createdTripId = id,
                    createdTripCode = code,
                )
            }
        }
    }
