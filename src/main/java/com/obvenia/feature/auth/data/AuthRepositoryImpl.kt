/*
 * Implements the auth repository over the HTTP auth API, turning HTTP and network failures into
 * DataResult.Err through runCatchingApi. Register, login and change-password all end in persist,
 * which decodes the access token and saves a SessionState in the session store. Login first
 * rejects tokens whose role claim belongs to the other app. Password reset only calls the API and
 * stores nothing.
 */
package com.obvenia.feature.auth.data

import com.obvenia.core.common.DataResult
import com.obvenia.core.common.SessionState
import com.obvenia.core.database.SessionStore
import com.obvenia.core.network.api.AuthApi
import com.obvenia.core.network.dto.AuthTokensDto
import com.obvenia.core.network.dto.ChangePasswordRequest
import com.obvenia.core.network.dto.LoginRequest
import com.obvenia.core.network.dto.PasswordResetRequestBody
import com.obvenia.core.network.dto.RegisterRequest
import com.obvenia.feature.auth.domain.AuthRepository
import com.obvenia.feature.auth.domain.AuthRole
import com.obvenia.feature.auth.domain.RegisterInput
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *  Convierte las respuestas/errores del backend a [DataResult], decodifica el
 *  'role' del JWT para la regla cliente↔chofer y persiste la sesión en [SessionStore].
 */
class AuthRepositoryImpl @Inject constructor(
    private val authApi: AuthApi,
    private val sessionStore: SessionStore,
) : AuthRepository {

    /**
     * Persist runs inside runCatchingApi too, so a failure while saving also comes back as Err.
     */
    override suspend fun register(role: AuthRole, input: RegisterInput): DataResult<Unit> =
        runCatchingApi {
            // A blank email is sent as null instead of an empty string.
            val body = RegisterRequest(
                role = role.apiValue,
                fullName = input.fullName,
                nationalId = input.nationalId,
                phone = input.phone,
                email = input.email?.takeIf { it.isNotBlank() },
                password = input.password,
            )
            persist(authApi.register(body), role.apiValue, input.phone)
        }

    override suspend fun login(
        phone: String,
        password: String,
        expectedRole: AuthRole,
    ): DataResult<Unit> {
        // Only the API call is wrapped here; the role check and persist run outside
        // runCatchingApi, so an exception from persist reaches the caller instead of becoming Err.
        return when (val res = runCatchingApi { authApi.login(LoginRequest(phone, password)) }) {
            is DataResult.Err -> res
            is DataResult.Ok -> {
                val tokens = res.value
                // Regla clave: la cuenta debe ser del tipo esperado (nadie cruza entre apps).
                val claimed = JwtDecoder.decode(tokens.accessToken).role
                // A token without a role claim is accepted. For example, a DRIVER claim when
                // expectedRole's apiValue differs yields Err and saves nothing.
                if (claimed != null && claimed != expectedRole.apiValue) {
                    // Any claimed role other than DRIVER is worded as a client account.
                    val other = if (claimed == "DRIVER") "chofer" else "cliente"
                    val app = if (claimed == "DRIVER") "Obvenia Chofer" else "Obvenia"
                    DataResult.Err("Esta cuenta es de $other. Inicia sesión en la app $app.")
                } else {
                    // A non-null claim equals expectedRole.apiValue here, and a null one falls
                    // back to it, so the stored role is always expectedRole.apiValue.
                    persist(tokens, expectedRole.apiValue, phone)
                    DataResult.Ok(Unit)
                }
            }
        }
    }

    /**
     * Only this call trims the phone; nothing is persisted.
     */
    override suspend fun requestPasswordReset(phone: String): DataResult<Unit> =
        runCatchingApi { authApi.requestPasswordReset(PasswordResetRequestBody(phone.trim())) }

    override suspend fun changePassword(
        currentPassword: String,
        newPassword: String,
    ): DataResult<Unit> = runCatchingApi {
        // The new tokens replace the session, but role and phone carry over from the stored
        // session. They fall back to CLIENT and an empty phone when none exists.
        val tokens = authApi.changePassword(ChangePasswordRequest(currentPassword, newPassword))
        // Refresca la sesión persistida con los tokens nuevos.
        withContext(Dispatchers.IO) {
            val cur = sessionStore.current()
            persist(tokens, cur?.role ?: "CLIENT", cur?.phone ?: "")
        }
    }

    /**
     * Token claims win over the arguments: uid becomes userId (empty if absent) and the token's
     * role overrides fallbackRole. The phone never comes from the token.
     */
    private suspend fun persist(tokens: AuthTokensDto, fallbackRole: String, phone: String) {
        val claims = JwtDecoder.decode(tokens.accessToken)
        sessionStore.save(
            SessionState(
                userId = claims.uid ?: "",
                role = claims.role ?: fallbackRole,
                phone = phone,
                accessToken = tokens.accessToken,
                refreshToken = tokens.refreshToken,
                mustChangePassword = tokens.mustChangePassword,
            ),
        )
    }
}
