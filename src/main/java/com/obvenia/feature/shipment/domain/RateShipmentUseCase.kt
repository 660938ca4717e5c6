package com.obvenia.feature.shipment.domain

import com.obvenia.core.common.DataResult

import javax.inject.Inject

class RateShipmentUseCase @Inject constructor(private val repo: ShipmentRepository) {
    /**
     * stars is not range-checked and comment may be null or empty; both go to the repository unchanged.
     */
    suspend operator fun invoke(shipmentId: String, stars: Int, comment: String?): DataResult<Unit> =
        repo.rate(shipmentId, stars, comment)
}
