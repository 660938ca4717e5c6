package com.obvenia.feature.shipment.domain

import com.obvenia.core.common.DataResult
import javax.inject.Inject

/** Fija el precio de un envío según el modo de oferta. */
class SetPriceUseCase @Inject constructor(private val repo: ShipmentRepository) {
    /**
     * The price is in cents and is passed unchanged to the repository.
     */
    suspend operator fun invoke(shipmentId: String, priceCents: Int, mode: OfferMode): DataResult<Unit> =
        repo.setPrice(shipmentId, priceCents, mode)
}
