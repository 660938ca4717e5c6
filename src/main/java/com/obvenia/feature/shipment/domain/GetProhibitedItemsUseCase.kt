package com.obvenia.feature.shipment.domain

import javax.inject.Inject

class GetProhibitedItemsUseCase @Inject constructor(private val repo: ShipmentRepository) {
    /**
     * Takes no arguments, so every caller gets the same document from the repository.
     */
    suspend operator fun invoke() = repo.prohibitedItems()
}
