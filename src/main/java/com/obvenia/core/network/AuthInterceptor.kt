package com.obvenia.core.network

import com.obvenia.core.common.SessionTokenManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds `Authorization: Bearer <access>` to every request except the public auth endpoints. Reads
 * the token from [SessionTokenManager] on each request, so a fresh login token is picked up immediately.
 */
internal class AuthInterceptor(private val tokens: SessionTokenManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A suffix match, so "/v1/auth/login" is public whatever the base path is.
        val isPublicAuth = PUBLIC_AUTH_PATHS.any { request.url.encodedPath.endsWith(it) }
        val access = tokens.accessToken()
        val outgoing = if (access != null && !isPublicAuth) {
            request.newBuilder().header("Authorization", "Bearer $access").build()
        } else {
            request
        }
        return chain.proceed(outgoing)
    }

    companion object {
        /**
         * TokenAuthenticator reuses this list, so a path added here also never triggers a 401
         * refresh.
         */
        internal val PUBLIC_AUTH_PATHS = listOf("/auth/login", "/auth/register", "/auth/refresh", "/auth/password-reset/request")
    }
}
