/*
 * Lists trips through TripRepository.list, and no filter argument is passed here.
 */
package com.obvenia.feature.shipment.domain

import javax.inject.Inject

class ListClientTripsUseCase @Inject constructor(private val repo: TripRepository) {
    suspend operator fun invoke() = repo.list()
}
