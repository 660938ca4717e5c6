/*
 * Adapts the trip endpoints of TripApi to the shipment domain and keeps no state between calls.
 * Each public method wraps its API call in runCatchingApi, whose DataResult carries the outcome
 * back to the caller. Responses are copied field by field from DTOs into domain types. Enum
 * arguments go to the server as their constant names. Action calls discard the response body and
 * return Unit.
 */
package com.obvenia.feature.shipment.data

import com.obvenia.core.common.DataResult
import com.obvenia.core.network.api.TripApi
import com.obvenia.core.network.dto.CreateTripRequestDto
import com.obvenia.core.network.dto.SetPriceRequestDto
import com.obvenia.core.network.dto.TripDto
import com.obvenia.feature.auth.data.runCatchingApi
import com.obvenia.feature.shipment.domain.ClientTrip
import com.obvenia.feature.shipment.domain.OfferBid
import com.obvenia.feature.shipment.domain.OfferMode
import com.obvenia.feature.shipment.domain.ShipmentAuction
import com.obvenia.feature.shipment.domain.TripDraft
import com.obvenia.feature.shipment.domain.TripQuote
import com.obvenia.feature.shipment.domain.TripRepository
import com.obvenia.feature.shipment.domain.TripType
import javax.inject.Inject

/** Implementación del [TripRepository] sobre [TripApi]. */
class TripRepositoryImpl @Inject constructor(
    private val tripApi: TripApi,
) : TripRepository {

    override suspend fun list(): DataResult<List<ClientTrip>> = runCatchingApi {
        tripApi.list().map { it.toClientTrip() }
    }

    override suspend fun quote(
        type: TripType,
        originCity: String,
        destinationCity: String,
        seats: Int,
    ): DataResult<TripQuote> = runCatchingApi {
        // type.name sends the enum constant's name, so renaming a TripType constant changes the
        // value the server receives.
        val dto = tripApi.quote(
            type = type.name,
            originCity = originCity,
            destinationCity = destinationCity,
            seats = seats,
        )
        // Amounts stay in cents as the server sent them; nothing here checks that suggestedCents
        // lies between minCents and maxCents.
        TripQuote(
            suggestedCents = dto.suggestedPriceCents,
            minCents = dto.minCents,
            maxCents = dto.maxCents,
            etaHours = dto.etaHours,
            bcvRate = dto.bcvRate,
        )
    }

    override suspend fun create(draft: TripDraft): DataResult<Pair<String, String>> = runCatchingApi {
        // ifBlank sends null instead of empty or whitespace-only text, and a null detail or note
        // stays null.
        val dto = tripApi.create(
            CreateTripRequestDto(
                type = draft.type.name,
                originCity = draft.originCity,
                originDetail = draft.originDetail?.ifBlank { null },
                destinationCity = draft.destinationCity,
                destinationDetail = draft.destinationDetail?.ifBlank { null },
                seatsRequested = draft.seats,
                luggageCount = draft.luggage,
                stopsRequested = draft.stops,
                driverNote = draft.note?.ifBlank { null },
            ),
        )
        // The pair is built in order (id, code), so callers read first as the trip id and second
        // as its code.
        dto.id to dto.code
    }

    override suspend fun setPrice(
        tripId: String,
        priceCents: Int,
        mode: OfferMode,
    ): DataResult<Unit> = runCatchingApi {
        // mode.name sends the OfferMode constant's name; the call's return value is dropped and
        // the trailing Unit becomes the result.
        tripApi.setPrice(tripId, SetPriceRequestDto(priceCents = priceCents, mode = mode.name))
        Unit
    }

    override suspend fun cancel(tripId: String): DataResult<Unit> = runCatchingApi {
        tripApi.cancel(tripId)
        Unit
    }

    override suspend fun get(tripId: String): DataResult<ClientTrip> = runCatchingApi {
        tripApi.get(tripId).toClientTrip()
    }

    override suspend fun getAuction(tripId: String): DataResult<ShipmentAuction> = runCatchingApi {
        val dto = tripApi.getAuction(tripId)
        // mode and status are copied unchanged, without the enum fallback that toClientTrip
        // applies to the trip type.
        ShipmentAuction(
            id = dto.id,
            mode = dto.mode,
            priceCents = dto.priceCents,
            status = dto.status,
            expiresAt = dto.expiresAt,
        )
    }

    override suspend fun getOffers(tripId: String): DataResult<List<OfferBid>> = runCatchingApi {
        // Bids keep the server's order, and an empty response yields an empty list.
        tripApi.getOffers(tripId).map {
            OfferBid(
                id = it.id,
                driverName = it.driverName,
                driverRating = it.driverRating,
                amountCents = it.amountCents,
                type = it.type,
                status = it.status,
            )
        }
    }

    /**
     * Accepting and rejecting both address a bid by its id within the given trip; only success or
     * failure reaches the caller.
     */
    override suspend fun acceptOffer(tripId: String, bidId: String): DataResult<Unit> =
        runCatchingApi {
            tripApi.acceptOffer(tripId, bidId)
            Unit
        }

    override suspend fun rejectOffer(tripId: String, bidId: String): DataResult<Unit> =
        runCatchingApi {
            tripApi.rejectOffer(tripId, bidId)
            Unit
        }

    /**
     * A type string that matches no TripType constant makes valueOf throw; runCatching turns that
     * into SHARED_SEAT. The match is case-sensitive, so a lowercased constant name also falls back
     * to SHARED_SEAT.
     */
    private fun TripDto.toClientTrip() = ClientTrip(
        id = id,
        code = code,
        type = runCatching { TripType.valueOf(type) }.getOrDefault(TripType.SHARED_SEAT),
        originCity = originCity,
        originDetail = originDetail,
        destinationCity = destinationCity,
        destinationDetail = destinationDetail,
        seats = seatsRequested,
        status = status,
        priceCents = priceCents,
    )
}
