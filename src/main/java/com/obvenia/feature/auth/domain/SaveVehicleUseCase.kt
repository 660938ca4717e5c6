/*
 * Saves vehicle details by handing the VehicleInput directly to VehicleRepository.saveVehicle.
 */
package com.obvenia.feature.auth.domain

import javax.inject.Inject

class SaveVehicleUseCase @Inject constructor(private val repo: VehicleRepository) {
    suspend operator fun invoke(input: VehicleInput) = repo.saveVehicle(input)
}
