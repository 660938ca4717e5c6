/*
 * Forwards the current and new password unchanged to AuthRepository.changePassword and returns its
 * DataResult.
 */
package com.obvenia.feature.auth.domain

import javax.inject.Inject

class ChangePasswordUseCase @Inject constructor(private val repo: AuthRepository) {
    suspend operator fun invoke(currentPassword: String, newPassword: String) =
        repo.changePassword(currentPassword, newPassword)
}
