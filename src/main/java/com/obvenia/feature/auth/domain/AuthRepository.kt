/*
 * Declares the authentication operations behind the use cases. Each is suspending and reports
 * success or failure through a DataResult carrying Unit, so callers learn only whether the call
 * worked.
 */
package com.obvenia.feature.auth.domain

import com.obvenia.core.common.DataResult

interface AuthRepository {
    suspend fun login(phone: String, password: String, expectedRole: AuthRole): DataResult<Unit>

    suspend fun register(role: AuthRole, input: RegisterInput): DataResult<Unit>

    suspend fun requestPasswordReset(phone: String): DataResult<Unit>

    /** Cambia la contraseña a partir de la actual. */
    suspend fun changePassword(currentPassword: String, newPassword: String): DataResult<Unit>
}
