/*
 * Passes the phone, the password and the role the caller expects straight to AuthRepository.login.
 */
package com.obvenia.feature.auth.domain

import javax.inject.Inject

class LoginUseCase @Inject constructor(private val repo: AuthRepository) {
    suspend operator fun invoke(phone: String, password: String, expectedRole: AuthRole) =
        repo.login(phone, password, expectedRole)
}
