/*
 * Fetches tracking data for one shipment id straight from ShipmentRepository.tracking, unchanged.
 */
package com.obvenia.feature.shipment.domain

import javax.inject.Inject

class GetTrackingUseCase @Inject constructor(private val repo: ShipmentRepository) {
    suspend operator fun invoke(shipmentId: String) = repo.tracking(shipmentId)
}
