/*
 * Lists the offers on one trip through TripRepository.getOffers, passing the result through.
 */
package com.obvenia.feature.shipment.domain

import javax.inject.Inject

class ListTripOffersUseCase @Inject constructor(private val repo: TripRepository) {
    suspend operator fun invoke(tripId: String) = repo.getOffers(tripId)
}
