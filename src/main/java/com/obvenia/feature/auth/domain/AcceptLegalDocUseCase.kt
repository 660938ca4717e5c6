/*
 * Records acceptance of one legal document version by passing both values straight to
 * LegalRepository.accept.
 */
package com.obvenia.feature.auth.domain

import javax.inject.Inject

class AcceptLegalDocUseCase @Inject constructor(private val repo: LegalRepository) {
    suspend operator fun invoke(docType: LegalDocType, version: String) = repo.accept(docType, version)
}
