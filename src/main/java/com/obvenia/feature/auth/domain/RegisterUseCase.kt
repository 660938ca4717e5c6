/*
 * Registers a new account for the given role by delegating to AuthRepository.register.
 */
package com.obvenia.feature.auth.domain

import javax.inject.Inject

class RegisterUseCase @Inject constructor(private val repo: AuthRepository) {
    suspend operator fun invoke(role: AuthRole, input: RegisterInput) = repo.register(role, input)
}
