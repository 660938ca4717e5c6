/*
 * Loads one trip by id from TripRepository and returns its result unchanged.
 */
package com.obvenia.feature.shipment.domain

import javax.inject.Inject

class GetTripUseCase @Inject constructor(private val repo: TripRepository) {
    suspend operator fun invoke(tripId: String) = repo.get(tripId)
}
