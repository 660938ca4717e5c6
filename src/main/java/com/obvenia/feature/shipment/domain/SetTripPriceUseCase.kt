package com.obvenia.feature.shipment.domain

import com.obvenia.core.common.DataResult
import javax.inject.Inject

/** Fija el precio de un viaje según el modo de oferta. */
class SetTripPriceUseCase @Inject constructor(private val repo: TripRepository) {
    /**
     * The price is in cents and is passed unchanged to the repository.
     */
    suspend operator fun invoke(tripId: String, priceCents: Int, mode: OfferMode): DataResult<Unit> =
        repo.setPrice(tripId, priceCents, mode)
}
