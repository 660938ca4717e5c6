/*
 * Uploads KYC document images as multipart form data and reads the current KYC status string. Each
 * call goes to KycApi inside runCatchingApi, so callers get a DataResult instead of handling the
 * call directly.
 */
package com.obvenia.feature.auth.data

import com.obvenia.core.common.DataResult
import com.obvenia.core.network.api.KycApi
import com.obvenia.feature.auth.domain.KycDocType
import com.obvenia.feature.auth.domain.KycRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import javax.inject.Inject

class KycRepositoryImpl @Inject constructor(
    private val kycApi: KycApi,
) : KycRepository {

    override suspend fun uploadDocument(
        type: KycDocType,
        bytes: ByteArray,
        mime: String,
    ): DataResult<Unit> = runCatchingApi {
        val typePart = type.name.toRequestBody("text/plain".toMediaType())
        // The filename is always the lowercased enum name plus .jpg, whatever the mime; for
        // example, a constant named ID_CARD gives id_card.jpg. If the mime string cannot be
        // parsed, the body is sent with no content type.
        val filePart = MultipartBody.Part.createFormData(
            name = "file",
            filename = "${type.name.lowercase()}.jpg",
            body = bytes.toRequestBody(mime.toMediaTypeOrNull()),
        )
        kycApi.uploadDocument(typePart, filePart)
    }

    override suspend fun kycStatus(): DataResult<String> = runCatchingApi {
        kycApi.status().kycStatus
    }
}
