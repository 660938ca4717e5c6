/*
 * Declares the legal calls. Two GETs fetch the terms and the prohibited-items list, both in the
 * same LegalDocDto shape. accept posts an AcceptTermsRequest and returns the server's
 * AcceptTermsResponse.
 */
package com.obvenia.core.network.api

import com.obvenia.core.network.dto.AcceptTermsRequest
import com.obvenia.core.network.dto.AcceptTermsResponse
import com.obvenia.core.network.dto.LegalDocDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** Endpoints legales. */
interface LegalApi {

    @GET("legal/terms")
    suspend fun terms(): LegalDocDto

    @GET("legal/prohibited-items")
    suspend fun prohibitedItems(): LegalDocDto

    @POST("legal/accept")
    suspend fun accept(@Body body: AcceptTermsRequest): AcceptTermsResponse
}
