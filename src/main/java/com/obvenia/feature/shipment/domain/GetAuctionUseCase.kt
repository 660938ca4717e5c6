/*
 * Fetches the auction for one shipment id by handing it straight to ShipmentRepository.getAuction
 * and returning that DataResult unchanged.
 */
package com.obvenia.feature.shipment.domain

import com.obvenia.core.common.DataResult

import javax.inject.Inject

class GetAuctionUseCase @Inject constructor(private val repo: ShipmentRepository) {
    suspend operator fun invoke(shipmentId: String): DataResult<ShipmentAuction> = repo.getAuction(shipmentId)
}
