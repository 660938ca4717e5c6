package com.obvenia.feature.shipment.domain

import com.obvenia.core.common.DataResult

interface ShipmentRepository {
    suspend fun quote(
        originCity: String,
        destinationCity: String,
        weightKg: Double,
        size: PackageSize,
    ): DataResult<PricingQuote>

    suspend fun prohibitedItems(): DataResult<ProhibitedDoc>

    /**
     * Both halves of the result are plain strings, so swapping them still compiles; keep the order
     * consistent.
     */
    suspend fun create(draft: ShipmentDraft): DataResult<Pair<String, String>>

    suspend fun list(): DataResult<List<ClientShipment>>

    suspend fun tracking(shipmentId: String): DataResult<SenderTracking>

    suspend fun getAuction(shipmentId: String): DataResult<ShipmentAuction>

    suspend fun setPrice(
        shipmentId: String,
        priceCents: Int,
        mode: OfferMode,
    ): DataResult<Unit>

    suspend fun getOffers(shipmentId: String): DataResult<List<OfferBid>>

    suspend fun acceptOffer(
        shipmentId: String,
        bidId: String,
    ): DataResult<Unit>

    suspend fun rejectOffer(
        shipmentId: String,
        bidId: String,
    ): DataResult<Unit>

    suspend fun cancel(shipmentId: String): DataResult<Unit>

    suspend fun rate(
        shipmentId: String,
        stars: Int,
        comment: String?,
    ): DataResult<Unit>

    /**
     * Unlike every other call, this returns ShareInfo directly rather than a DataResult, so
     * failures cannot come back as one; a shipment with no stored share data gives null.
     */
    suspend fun shareInfo(shipmentId: String): ShareInfo?
}
