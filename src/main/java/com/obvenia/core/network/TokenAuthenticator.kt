package com.obvenia.core.network

import com.obvenia.core.common.SessionTokenManager
import com.obvenia.core.network.api.AuthApi
import com.obvenia.core.network.dto.RefreshRequest
import dagger.Lazy
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Recovers from a 401 by rotating the tokens once and replaying the request. Only one refresh runs
 * at a time (a lock + whether the in-flight token already changed); with no refresh token or a
 * rejected refresh the session is cleared, while a transport error leaves the tokens intact.
 */
internal class TokenAuthenticator(
    private val session: SessionTokenManager,
    // Lazy breaks the DI cycle: AuthApi is built on this same client, so we only touch it on a 401.
    private val authApi: Lazy<AuthApi>,
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // Never try to refresh a 401 that came from a public auth endpoint.
        val path = response.request.url.encodedPath
        if (AuthInterceptor.PUBLIC_AUTH_PATHS.any { path.endsWith(it) }) return null
        // A 401 on an already retried request is authoritative: clear and force re-login.
        if (response.priorResponse != null) {
            session.clear()
            return null
        }
        // Bearer carried by this attempt, if any.
        val priorToken = response.request.header("Authorization")?.removePrefix("Bearer ")

        // The lock is static, so concurrent 401s queue here and only the first one refreshes.
        // Later ones hit the changed-token check.
        return synchronized(LOCK) {
            val current = session.accessToken() ?: return null // not logged in → let the 401 through
            // Another thread already refreshed while we waited — replay with the new token.
            if (current != priorToken) return withBearer(response.request, current)

            val refresh = session.refreshToken()
            if (refresh == null) {
                session.clear()
                return null
            }
            // This runs on the same client while the lock is held. "/auth/refresh" is public, so
            // its own 401 never re-enters refresh.
            val refreshed = runCatching { authApi.get().refreshCall(RefreshRequest(refresh)).execute() }.getOrNull()
                ?: return null // transport error — leave tokens intact, let the 401 propagate
            // A non-2xx reply or an empty body counts as a rejected refresh.
            val body = if (refreshed.isSuccessful) refreshed.body() else null
            if (body == null) {
                session.clear()
                return null
            }
            // The tokens are saved before the lock is released, so waiting threads see a changed
            // token and skip refreshing.
            session.saveTokens(body.accessToken, body.refreshToken, body.mustChangePassword)
            withBearer(response.request, body.accessToken)
        }
    }

    private fun withBearer(request: Request, token: String): Request =
        request.newBuilder().header("Authorization", "Bearer $token").build()

    private companion object {
        val LOCK = Any()
    }
}
