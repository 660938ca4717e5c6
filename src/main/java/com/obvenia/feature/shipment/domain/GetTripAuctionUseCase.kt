/*
 * Fetches the auction for a trip from TripRepository, and the result reuses the ShipmentAuction
 * type inside DataResult.
 */
package com.obvenia.feature.shipment.domain

import com.obvenia.core.common.DataResult

import javax.inject.Inject

class GetTripAuctionUseCase @Inject constructor(private val repo: TripRepository) {
    suspend operator fun invoke(tripId: String): DataResult<ShipmentAuction> = repo.getAuction(tripId)
}
