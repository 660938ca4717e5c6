/*
 * Looks up share info for one shipment, returning null whenever the repository does.
 */
package com.obvenia.feature.shipment.domain

import javax.inject.Inject

class GetShareInfoUseCase @Inject constructor(private val repo: ShipmentRepository) {
    suspend operator fun invoke(shipmentId: String): ShareInfo? = repo.shareInfo(shipmentId)
}
