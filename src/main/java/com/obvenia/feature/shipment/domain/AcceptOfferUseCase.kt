package com.obvenia.feature.shipment.domain

import com.obvenia.core.common.DataResult
import javax.inject.Inject

/**
 * Delegates straight to the repository; its DataResult, failures included, passes through
 * unchanged.
 */
class AcceptOfferUseCase @Inject constructor(
    private val repo: ShipmentRepository,
) {
    /** Acepta la oferta [bidId] sobre el envío [shipmentId]. */
    suspend operator fun invoke(shipmentId: String, bidId: String): DataResult<Unit> =
        repo.acceptOffer(shipmentId, bidId)
}
