/*
 * Declares the authentication calls. Register, login, refresh and change-password each post a JSON
 * body and get back a new AuthTokensDto. Refresh is declared twice on the same path: once as a
 * suspend call and once as a Call, which can be run with execute() outside a coroutine.
 */
package com.obvenia.core.network.api

import com.obvenia.core.network.dto.AuthTokensDto
import com.obvenia.core.network.dto.ChangePasswordRequest
import com.obvenia.core.network.dto.LoginRequest
import com.obvenia.core.network.dto.PasswordResetRequestBody
import com.obvenia.core.network.dto.RefreshRequest
import com.obvenia.core.network.dto.RegisterRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** Endpoints de autenticación. */
interface AuthApi {

    @POST("auth/register")
    suspend fun register(@Body body: RegisterRequest): AuthTokensDto

    @POST("auth/login")
    suspend fun login(@Body body: LoginRequest): AuthTokensDto

    @POST("auth/refresh")
    suspend fun refresh(@Body body: RefreshRequest): AuthTokensDto

    /** Versión síncrona del refresh. */
    @POST("auth/refresh")
    fun refreshCall(@Body body: RefreshRequest): Call<AuthTokensDto>

    @POST("auth/change-password")
    suspend fun changePassword(@Body body: ChangePasswordRequest): AuthTokensDto

    /**
     * With a Unit return, Retrofit discards the response body, but a non-2xx status still throws
     * HttpException.
     */
    @POST("auth/password-reset/request")
    suspend fun requestPasswordReset(@Body body: PasswordResetRequestBody)
}
