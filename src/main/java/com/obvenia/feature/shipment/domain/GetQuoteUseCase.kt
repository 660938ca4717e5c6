/*
 * Requests a price quote from ShipmentRepository.quote, passing origin, destination, weight in
 * kilograms and package size through without checks.
 */
package com.obvenia.feature.shipment.domain

import javax.inject.Inject

class GetQuoteUseCase @Inject constructor(private val repo: ShipmentRepository) {
    suspend operator fun invoke(origin: String, dest: String, weightKg: Double, size: PackageSize) =
        repo.quote(origin, dest, weightKg, size)
}
