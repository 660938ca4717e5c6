package com.obvenia.feature.shipment.domain

import com.obvenia.core.common.DataResult
import javax.inject.Inject

/**
 * Returns the repository's string pair as is; no mapping happens here.
 */
class CreateShipmentUseCase @Inject constructor(
    private val repo: ShipmentRepository,
) {
    /** Crea el envío a partir de [draft]. */
    suspend operator fun invoke(draft: ShipmentDraft): DataResult<Pair<String, String>> =
        repo.create(draft)
}
