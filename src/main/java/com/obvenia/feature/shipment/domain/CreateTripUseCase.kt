package com.obvenia.feature.shipment.domain

import com.obvenia.core.common.DataResult
import javax.inject.Inject

/**
 * The string pair from the repository is passed back without any mapping.
 */
class CreateTripUseCase @Inject constructor(
    private val repo: TripRepository,
) {
    /** Crea el viaje a partir de [draft]. */
    suspend operator fun invoke(draft: TripDraft): DataResult<Pair<String, String>> =
        repo.create(draft)
}
