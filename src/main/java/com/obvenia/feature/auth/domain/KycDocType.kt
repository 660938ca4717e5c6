/*
 * Document kinds used for KYC uploads, each carrying a Spanish label string.
 */
package com.obvenia.feature.auth.domain

enum class KycDocType(val label: String) {
    ID_FRONT("Cédula (frente)"),
    ID_BACK("Cédula (reverso)"),
    SELFIE("Selfie"),
    CAR_TITLE("Título del vehículo"),
    CAR_PHOTO("Foto del vehículo"),
}
