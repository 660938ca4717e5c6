/*
 * Forwards the phone number to AuthRepository.requestPasswordReset and returns its DataResult.
 */
package com.obvenia.feature.auth.domain

import javax.inject.Inject

class RequestPasswordResetUseCase @Inject constructor(private val repo: AuthRepository) {
    suspend operator fun invoke(phone: String) = repo.requestPasswordReset(phone)
}
