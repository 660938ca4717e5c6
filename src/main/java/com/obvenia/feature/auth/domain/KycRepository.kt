/*
 * Uploads a KYC document as raw bytes with its MIME type, and reads back the user's KYC status.
 */
package com.obvenia.feature.auth.domain

import com.obvenia.core.common.DataResult

interface KycRepository {
    suspend fun uploadDocument(type: KycDocType, bytes: ByteArray, mime: String): DataResult<Unit>

    /** Estado del KYC del usuario. */
    suspend fun kycStatus(): DataResult<String?>
}
