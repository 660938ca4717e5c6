/*
 * Declares the KYC calls. uploadDocument sends a multipart form with a named type field and a file
 * part that carries its own name. status reads the current KYC state back.
 */
package com.obvenia.core.network.api

import com.obvenia.core.network.dto.KycStatusDto
import com.obvenia.core.network.dto.KycUploadDto
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** Endpoints KYC. */
interface KycApi {

    @Multipart
    @POST("kyc/documents")
    suspend fun uploadDocument(
        @Part("type") type: RequestBody,
        @Part file: MultipartBody.Part,
    ): KycUploadDto

    @GET("kyc/status")
    suspend fun status(): KycStatusDto
}
