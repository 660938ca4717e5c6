/*
 * Cancels a trip by passing its id to TripRepository.cancel.
 */
package com.obvenia.feature.shipment.domain

import com.obvenia.core.common.DataResult
import javax.inject.Inject

/** Cancela el viaje [tripId]. */
class CancelTripUseCase @Inject constructor(
    private val repo: TripRepository,
) {
    /**
     * The repository's DataResult, success or failure, is returned as is.
     */
    suspend operator fun invoke(tripId: String): DataResult<Unit> = repo.cancel(tripId)
}
