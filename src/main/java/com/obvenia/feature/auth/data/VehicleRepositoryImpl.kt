/*
 * Saves a driver's vehicle by copying each VehicleInput field one-to-one into a VehicleRequest and
 * sending it through DriverApi inside runCatchingApi, which returns a DataResult with no payload.
 */
package com.obvenia.feature.auth.data

import com.obvenia.core.common.DataResult
import com.obvenia.core.network.api.DriverApi
import com.obvenia.core.network.dto.VehicleRequest
import com.obvenia.feature.auth.domain.VehicleInput
import com.obvenia.feature.auth.domain.VehicleRepository
import javax.inject.Inject

class VehicleRepositoryImpl @Inject constructor(
    private val driverApi: DriverApi,
) : VehicleRepository {

    override suspend fun saveVehicle(input: VehicleInput): DataResult<Unit> = runCatchingApi {
        // The request mirrors the input field for field, so any field added to VehicleInput must
        // also be mapped here to reach the server.
        driverApi.saveVehicle(
            VehicleRequest(
                make = input.make,
                model = input.model,
                plate = input.plate,
                color = input.color,
                seats = input.seats,
                luggageCapacity = input.luggageCapacity,
            )
        )
    }
}
