/*
 * Holds the immutable screen state of a registration flow with three input stages: personal data
 * plus acceptance of legal documents, vehicle details, and KYC document images. The defaults
 * describe a fresh form: legal texts still loading, terms not accepted, phone prefilled, four
 * seats and one luggage slot.
 */
package com.obvenia.feature.auth.presentation

import com.obvenia.feature.auth.domain.KycDocType
import com.obvenia.feature.auth.domain.LegalDoc
import com.obvenia.feature.auth.domain.LegalDocType

/**
 * Being a data class, it is changed through copy(), and docs holds at most one byte array for each
 * KycDocType.
 */
data class RegistrationUiState(
    val step: Step = Step.DATA,
    // Paso 1 — datos personales
    val fullName: String = "",
    val nationalId: String = "",
    val phone: String = "+58",
    val email: String = "",
    val password: String = "",
    // Paso 1 — aceptación de condiciones
    val termsDoc: LegalDoc? = null,
    val prohibitedDoc: LegalDoc? = null,
    val legalLoading: Boolean = true,
    val legalLoadError: String? = null,
    val termsAccepted: Boolean = false,
    // Diálogo de lectura completa de un documento legal
    val legalDialog: LegalDocType? = null,
    // Paso 2 — vehículo
    val make: String = "",
    val model: String = "",
    val plate: String = "",
    val color: String = "",
    val seats: Int = 4,
    val luggage: Int = 1,
    // Paso 3 — KYC
    val docs: Map<KycDocType, ByteArray> = emptyMap(),
    val loading: Boolean = false,
    val error: String? = null,
    val kycStatus: String? = null,
)
