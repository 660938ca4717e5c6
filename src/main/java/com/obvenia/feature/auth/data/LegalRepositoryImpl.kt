/*
 * Fetches the terms and the prohibited-items legal documents, and records that the user accepted a
 * given document version. Each call goes to LegalApi inside runCatchingApi, so results come back
 * as DataResult.
 */
package com.obvenia.feature.auth.data

import com.obvenia.core.common.DataResult
import com.obvenia.core.network.api.LegalApi
import com.obvenia.core.network.dto.AcceptTermsRequest
import com.obvenia.core.network.dto.LegalDocDto
import com.obvenia.feature.auth.domain.LegalDoc
import com.obvenia.feature.auth.domain.LegalDocType
import com.obvenia.feature.auth.domain.LegalRepository
import javax.inject.Inject

class LegalRepositoryImpl @Inject constructor(
    private val legalApi: LegalApi,
) : LegalRepository {

    override suspend fun getTerms(): DataResult<LegalDoc> = runCatchingApi {
        legalApi.terms().toDomain()
    }

    override suspend fun getProhibitedItems(): DataResult<LegalDoc> = runCatchingApi {
        legalApi.prohibitedItems().toDomain()
    }

    override suspend fun accept(docType: LegalDocType, version: String): DataResult<Unit> = runCatchingApi {
        legalApi.accept(AcceptTermsRequest(docType = docType.name, version = version))
    }

    /**
     * valueOf throws IllegalArgumentException if the server's docType matches no LegalDocType
     * constant. That throw happens inside the caller's runCatchingApi block.
     */
    private fun LegalDocDto.toDomain() = LegalDoc(
        docType = LegalDocType.valueOf(docType),
        version = version,
        title = title,
        bodyMarkdown = bodyMarkdown,
    )
}
