/*
 * Declares the suspending trip operations, each returning a DataResult so that success and failure
 * come back as one value. The calls mirror ShipmentRepository's auction calls but are keyed by
 * tripId, and getAuction reuses ShipmentAuction.
 */
package com.obvenia.feature.shipment.domain

import com.obvenia.core.common.DataResult

interface TripRepository {
    suspend fun quote(
        type: TripType,
        originCity: String,
        destinationCity: String,
        seats: Int,
    ): DataResult<TripQuote>

    suspend fun create(draft: TripDraft): DataResult<Pair<String, String>>

    suspend fun list(): DataResult<List<ClientTrip>>

    suspend fun get(tripId: String): DataResult<ClientTrip>

    suspend fun getAuction(tripId: String): DataResult<ShipmentAuction>

    /**
     * priceCents is a whole number of cents, on the same scale as TripQuote's cents fields.
     */
    suspend fun setPrice(
        tripId: String,
        priceCents: Int,
        mode: OfferMode,
    ): DataResult<Unit>

    suspend fun getOffers(tripId: String): DataResult<List<OfferBid>>

    suspend fun acceptOffer(
        tripId: String,
        bidId: String,
    ): DataResult<Unit>

    suspend fun rejectOffer(
        tripId: String,
        bidId: String,
    ): DataResult<Unit>

    suspend fun cancel(tripId: String): DataResult<Unit>
}
