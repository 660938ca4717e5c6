/*
 * Uploads one KYC document, passing its type, raw bytes and MIME type unchanged to KycRepository.
 */
package com.obvenia.feature.auth.domain

import javax.inject.Inject

class UploadDocumentUseCase @Inject constructor(private val repo: KycRepository) {
    suspend operator fun invoke(type: KycDocType, bytes: ByteArray, mime: String) =
        repo.uploadDocument(type, bytes, mime)
}
