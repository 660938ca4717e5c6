/*
 * Saves a VehicleInput as a suspend call, returning DataResult<Unit>.
 */
package com.obvenia.feature.auth.domain

import com.obvenia.core.common.DataResult

interface VehicleRepository {
    suspend fun saveVehicle(input: VehicleInput): DataResult<Unit>
}
