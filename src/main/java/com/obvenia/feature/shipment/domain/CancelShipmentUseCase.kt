/*
 * Cancels a shipment by passing its id to ShipmentRepository.cancel and returning that DataResult
 * unchanged.
 */
package com.obvenia.feature.shipment.domain

import com.obvenia.core.common.DataResult
import javax.inject.Inject

/**
 * Its only state is the injected repository.
 */
class CancelShipmentUseCase @Inject constructor(
    private val repo: ShipmentRepository,
) {
    /** Cancela el envío [shipmentId]. */
    suspend operator fun invoke(shipmentId: String): DataResult<Unit> =
        repo.cancel(shipmentId)
}
