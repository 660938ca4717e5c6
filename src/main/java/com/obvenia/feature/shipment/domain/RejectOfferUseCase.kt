/*
 * Rejects one bid on a shipment by passing both ids to ShipmentRepository.rejectOffer, and success
 * or failure comes back as DataResult<Unit>.
 */
package com.obvenia.feature.shipment.domain

import com.obvenia.core.common.DataResult

import javax.inject.Inject

class RejectOfferUseCase @Inject constructor(private val repo: ShipmentRepository) {
    suspend operator fun invoke(shipmentId: String, bidId: String): DataResult<Unit> =
        repo.rejectOffer(shipmentId, bidId)
}
