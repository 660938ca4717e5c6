package com.obvenia.feature.shipment.domain

import com.obvenia.core.common.DataResult
import javax.inject.Inject

/** Acepta la propuesta [bidId] sobre el viaje [tripId]. */
class AcceptTripOfferUseCase @Inject constructor(
    private val repo: TripRepository,
) {
    /**
     * Adds no checks of its own; the repository's DataResult is returned as is.
     */
    suspend operator fun invoke(tripId: String, bidId: String): DataResult<Unit> =
        repo.acceptOffer(tripId, bidId)
}
