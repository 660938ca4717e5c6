/*
 * Maps a role to the KYC documents it needs. Drivers need the three client documents plus both
 * vehicle documents, five in total.
 */
package com.obvenia.feature.auth.domain

/** Documentos KYC requeridos según el rol. */
fun requiredDocsFor(role: AuthRole): List<KycDocType> = when (role) {
    AuthRole.CLIENT -> listOf(KycDocType.ID_FRONT, KycDocType.ID_BACK, KycDocType.SELFIE)
    AuthRole.DRIVER -> listOf(
        KycDocType.ID_FRONT,
        KycDocType.ID_BACK,
        KycDocType.SELFIE,
        KycDocType.CAR_TITLE,
        KycDocType.CAR_PHOTO,
    )
}
