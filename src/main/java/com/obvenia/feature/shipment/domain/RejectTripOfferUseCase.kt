/*
 * Rejects one bid on a trip by passing the trip id and bid id to TripRepository.rejectOffer, and
 * the outcome comes back as DataResult<Unit>.
 */
package com.obvenia.feature.shipment.domain

import com.obvenia.core.common.DataResult

import javax.inject.Inject

class RejectTripOfferUseCase @Inject constructor(private val repo: TripRepository) {
    suspend operator fun invoke(tripId: String, bidId: String): DataResult<Unit> =
        repo.rejectOffer(tripId, bidId)
}
