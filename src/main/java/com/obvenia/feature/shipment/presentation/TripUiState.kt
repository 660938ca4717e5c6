/*
 * Immutable snapshot that groups list, builder, offer, publish and board fields into one value,
 * with defaults giving an empty list and a one-seat, one-bag shared-seat draft. The two computed
 * properties derive from the stored builder fields on each read, so any copy() that changes type,
 * endpoints, quote or seats also updates the seat cap and validity.
 */
package com.obvenia.feature.shipment.presentation

import com.obvenia.feature.shipment.domain.ActiveTrip
import com.obvenia.feature.shipment.domain.ClientTrip
import com.obvenia.feature.shipment.domain.OfferBid
import com.obvenia.feature.shipment.domain.OfferMode
import com.obvenia.feature.shipment.domain.ShipmentAuction
import com.obvenia.feature.shipment.domain.TripQuote
import com.obvenia.feature.shipment.domain.TripType

/**
 * UI state for the trips screens: the trip list, the create-trip builder,
 * publishing, and the offers board for a created trip.
 */
data class TripUiState(
    // List
    val trips: List<ClientTrip> = emptyList(),
    val listError: String? = null,
    // Builder
    val type: TripType = TripType.SHARED_SEAT,
    val origin: String? = null,
    val originDetail: String = "",
    val destination: String? = null,
    val destinationDetail: String = "",
    val seats: Int = 1,
    val luggage: Int = 1,
    val stops: Boolean = false,
    val note: String = "",
    val quote: TripQuote? = null,
    val quoting: Boolean = false,
    val routeNotCovered: Boolean = false,
    val formError: String? = null,
    // Offer
    val offerCents: Int = 0,
    val offerTouched: Boolean = false,
    val mode: OfferMode = OfferMode.OPEN_BIDDING,
    // Publish
    val publishing: Boolean = false,
    val publishError: String? = null,
    val published: Boolean = false,
    // Board
    val createdTripId: String? = null,
    val createdTripCode: String? = null,
    // Active trip and its status
    val activeTrip: ActiveTrip? = null,
    val activeTripStatus: String? = null,
    val auction: ShipmentAuction? = null,
    val offers: List<OfferBid> = emptyList(),
    val offersLoading: Boolean = false,
    val offersError: String? = null,
    val bidActionBusy: String? = null,
    val cancelConfirmOpen: Boolean = false,
    val cancelling: Boolean = false,
    val cancelError: String? = null,
    val cancelDone: Boolean = false,
) {
    /**
     * Seat cap depends only on type: EXCLUSIVE allows 4 and every other type allows 6. Switching
     * to EXCLUSIVE with seats = 5 keeps seats at 5 but makes formValid false until seats drops to
     * 4 or fewer.
     */
    val maxSeats: Int get() = if (type == TripType.EXCLUSIVE) 4 else 6
    /**
     * Validity requires both endpoints set and different, a covered route, a non-null quote and
     * seats within 1..maxSeats. Luggage, note, offer amount and the quoting flag are not checked.
     * For example, origin and destination both "X" gives false even with a quote present.
     */
    val formValid: Boolean
        get() = origin != null && destination != null && origin != destination &&
            !routeNotCovered && quote != null && seats in 1..maxSeats
}
