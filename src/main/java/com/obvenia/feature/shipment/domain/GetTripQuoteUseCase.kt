/*
 * Asks TripRepository for a quote by trip type, origin, destination and seat count, with no
 * validation.
 */
package com.obvenia.feature.shipment.domain

import javax.inject.Inject

class GetTripQuoteUseCase @Inject constructor(private val repo: TripRepository) {
    suspend operator fun invoke(type: TripType, origin: String, dest: String, seats: Int) =
        repo.quote(type, origin, dest, seats)
}
