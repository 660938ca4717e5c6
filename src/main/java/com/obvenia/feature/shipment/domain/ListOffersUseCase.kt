/*
 * Lists the offers made on one shipment through ShipmentRepository.getOffers, passing the result
 * through unchanged.
 */
package com.obvenia.feature.shipment.domain

import javax.inject.Inject

class ListOffersUseCase @Inject constructor(private val repo: ShipmentRepository) {
    suspend operator fun invoke(shipmentId: String) = repo.getOffers(shipmentId)
}
