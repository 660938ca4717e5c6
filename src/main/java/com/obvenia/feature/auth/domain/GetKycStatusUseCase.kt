/*
 * Returns the repository's KYC status, a nullable string wrapped in DataResult.
 */
package com.obvenia.feature.auth.domain

import javax.inject.Inject

class GetKycStatusUseCase @Inject constructor(private val repo: KycRepository) {
    suspend operator fun invoke() = repo.kycStatus()
}
