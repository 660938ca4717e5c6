/*
 * Loads the terms and then the prohibited-items document, and pairs them into one Docs value.
 * Callers get both documents or neither.
 */
package com.obvenia.feature.auth.domain

import com.obvenia.core.common.DataResult
import javax.inject.Inject

class GetLegalDocsUseCase @Inject constructor(
    private val repo: LegalRepository,
) {
    /**
     * Built only after both requests succeed.
     */
    data class Docs(val terms: LegalDoc, val prohibited: LegalDoc)

    suspend operator fun invoke(): DataResult<Docs> {
        // Se piden en orden; el primer error encontrado se devuelve tal cual.
        val terms = when (val r = repo.getTerms()) {
            is DataResult.Ok -> r.value
            is DataResult.Err -> return r
        }
        /**
         * Reached only when the terms loaded. An Err here discards the terms already fetched.
         */
        return when (val r = repo.getProhibitedItems()) {
            is DataResult.Ok -> DataResult.Ok(Docs(terms, r.value))
            is DataResult.Err -> r
        }
    }
}
