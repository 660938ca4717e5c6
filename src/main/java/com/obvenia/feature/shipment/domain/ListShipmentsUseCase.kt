/*
 * Lists shipments through ShipmentRepository.list, and it takes no arguments, so nothing is
 * filtered here.
 */
package com.obvenia.feature.shipment.domain

import javax.inject.Inject

class ListShipmentsUseCase @Inject constructor(private val repo: ShipmentRepository) {
    suspend operator fun invoke() = repo.list()
}
