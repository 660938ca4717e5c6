/*
 * Fetches the terms and prohibited-items documents, and records acceptance of a given document
 * type and version.
 */
package com.obvenia.feature.auth.domain

import com.obvenia.core.common.DataResult

interface LegalRepository {
    suspend fun getTerms(): DataResult<LegalDoc>
    suspend fun getProhibitedItems(): DataResult<LegalDoc>
    suspend fun accept(docType: LegalDocType, version: String): DataResult<Unit>
}
