/*
 * Drives a multi-step sign-up screen by holding one immutable RegistrationUiState in a StateFlow,
 * which every handler replaces through update and copy. Legal documents load when the view model
 * is created. onDataNext and onVehicleNext validate the current step and advance it, with drivers
 * passing through VEHICLE before DOCUMENTS and other roles skipping it, and back reverses those
 * moves. submit first checks that the role's required documents are attached. It then runs
 * registration, both legal acceptances, the driver's vehicle save, the uploads and a KYC status
 * read in one coroutine, in that order, stopping at the first failure with loading cleared and an
 * error set.
 */
package com.obvenia.feature.auth.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvenia.core.common.DataResult
import com.obvenia.feature.auth.domain.AcceptLegalDocUseCase
import com.obvenia.feature.auth.domain.AuthRole
import com.obvenia.feature.auth.domain.GetKycStatusUseCase
import com.obvenia.feature.auth.domain.GetLegalDocsUseCase
import com.obvenia.feature.auth.domain.KycDocType
import com.obvenia.feature.auth.domain.LegalDocType
import com.obvenia.feature.auth.domain.RegisterInput
import com.obvenia.feature.auth.domain.RegisterUseCase
import com.obvenia.feature.auth.domain.SaveVehicleUseCase
import com.obvenia.feature.auth.domain.UploadDocumentUseCase
import com.obvenia.feature.auth.domain.VehicleInput
import com.obvenia.feature.auth.domain.requiredDocsFor
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The role is not kept in state but passed to onDataNext, back and submit, so callers must pass
 * the same role on each call for the step flow and the required documents to match.
 */
class RegistrationViewModel @Inject constructor(
    private val register: RegisterUseCase,
    private val saveVehicle: SaveVehicleUseCase,
    private val uploadDocument: UploadDocumentUseCase,
    private val getKycStatus: GetKycStatusUseCase,
    private val getLegalDocs: GetLegalDocsUseCase,
    private val acceptLegalDoc: AcceptLegalDocUseCase
) : ViewModel() {

    /**
     * Only this class writes the state; the UI reads the read-only view exposed below.
     */
    private val _state = MutableStateFlow(RegistrationUiState())
    val state: StateFlow<RegistrationUiState> = _state.asStateFlow()

    init {
        // Cargamos los documentos legales al abrir el flujo de registro.
        loadLegalDocs()
    }

    fun loadLegalDocs() {
        // Setting legalLoading and clearing the old error before launching makes onDataNext show
        // the loading message instead of a stale error. Calling this again after a failure retries
        // the load.
        _state.update { it.copy(legalLoading = true, legalLoadError = null) }
        viewModelScope.launch {
            when (val result = getLegalDocs()) {
                is DataResult.Ok -> _state.update {
                    it.copy(
                        legalLoading = false,
                        termsDoc = result.value.terms,
                        prohibitedDoc = result.value.prohibited
                    )
                }
                is DataResult.Err -> _state.update {
                    // On failure the documents keep their previous values, which are null on the
                    // first load, so onDataNext will surface this message.
                    it.copy(legalLoading = false, legalLoadError = result.message)
                }
            }
        }
    }

    fun onToggleTerms(accepted: Boolean) = _state.update { it.copy(termsAccepted = accepted, error = null) }

    /**
     * legalDialog names the document to show, and null means no dialog is open.
     */
    fun openLegalDoc(type: LegalDocType) = _state.update { it.copy(legalDialog = type) }
    fun closeLegalDoc() = _state.update { it.copy(legalDialog = null) }

    fun onFullName(value: String) = _state.update { it.copy(fullName = value, error = null) }
    fun onNationalId(value: String) = _state.update { it.copy(nationalId = value, error = null) }
    /**
     * Any value not starting with "+" gets "+58" in front, so an emptied field becomes "+58". The
     * field starts as "+58" too, so it is never blank and the phone check in onDataNext never
     * fires.
     */
    fun onPhone(value: String) = _state.update { it.copy(phone = if (value.startsWith("+")) value else "+58$value", error = null) }
    fun onEmail(value: String) = _state.update { it.copy(email = value, error = null) }
    fun onPassword(value: String) = _state.update { it.copy(password = value, error = null) }

    fun onMake(value: String) = _state.update { it.copy(make = value, error = null) }
    fun onModel(value: String) = _state.update { it.copy(model = value, error = null) }
    fun onPlate(value: String) = _state.update { it.copy(plate = value, error = null) }
    fun onColor(value: String) = _state.update { it.copy(color = value, error = null) }

    /**
     * Unlike the text handlers, these leave any current error in place.
     */
    fun onSeats(value: Int) = _state.update { it.copy(seats = value) }
    fun onLuggage(value: Int) = _state.update { it.copy(luggage = value) }

    fun setDocument(type: KycDocType, bytes: ByteArray) {
        // Map plus replaces bytes already stored for the same type, so picking a document again
        // keeps one entry per KycDocType.
        _state.update { it.copy(docs = it.docs + (type to bytes), error = null) }
    }

    fun onDataNext(role: AuthRole) {
        val s = _state.value
        // Checks run top to bottom and only the first failing message is shown. For example, a
        // blank name together with a 3-character password reports only the name.
        val validation = when {
            s.fullName.isBlank() -> "Ingresa tu nombre completo"
            s.nationalId.isBlank() -> "Ingresa tu cédula"
            s.phone.isBlank() || !s.phone.startsWith("+") -> "El teléfono debe estar en formato internacional (+58…)"
            s.password.length < 6 -> "La contraseña debe tener al menos 6 caracteres"
            s.legalLoading -> "Cargando los Términos y Condiciones…"
            // The load error text, when present, is preferred over the generic message.
            s.termsDoc == null || s.prohibitedDoc == null -> s.legalLoadError ?: "No pudimos cargar los Términos y Condiciones. Intenta de nuevo."
            !s.termsAccepted -> "Debes aceptar los Términos y Condiciones y la lista de artículos prohibidos"
            else -> null
        }
        if (validation != null) {
            _state.update { it.copy(error = validation) }
            return
        }
        // DRIVER goes to VEHICLE, and every other role goes straight to DOCUMENTS.
        _state.update { it.copy(step = if (role == AuthRole.DRIVER) Step.VEHICLE else Step.DOCUMENTS, error = null) }
    }

    fun onVehicleNext() {
        val s = _state.value
        // Only non-blank text is required here, and seats and luggage are not checked.
        val validation = when {
            s.make.isBlank() -> "Ingresa la marca"
            s.model.isBlank() -> "Ingresa el modelo"
            s.plate.isBlank() -> "Ingresa la placa"
            s.color.isBlank() -> "Ingresa el color"
            else -> null
        }
        if (validation != null) {
            _state.update { it.copy(error = validation) }
            return
        }
        _state.update { it.copy(step = Step.DOCUMENTS, error = null) }
    }

    /**
     * Only step and error change, so entered values survive going back. DATA and DONE stay where
     * they are.
     */
    fun back(role: AuthRole) {
        _state.update {
            it.copy(
                step = when (it.step) {
                    Step.DOCUMENTS -> if (role == AuthRole.DRIVER) Step.VEHICLE else Step.DATA
                    Step.VEHICLE -> Step.DATA
                    else -> it.step
                },
                error = null
            )
        }
    }

    fun submit(role: AuthRole) {
        // Every later step reads this snapshot, so edits made after submit starts do not reach the
        // requests.
        val snapshot = _state.value
        // This guard blocks a second submission while the coroutine is still running.
        if (snapshot.loading) return
        // If requiredDocsFor(role) returns three types and only one is in docs, the message lists
        // the other two labels, joined by the default ", ".
        val missing = requiredDocsFor(role).filter { it !in snapshot.docs }
        if (missing.isNotEmpty()) {
            _state.update { it.copy(error = "Faltan documentos: ${missing.joinToString { d -> d.label }}") }
            return
        }
        _state.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            when (
                val result = register(
                    role,
                    RegisterInput(
                        fullName = snapshot.fullName.trim(),
                        nationalId = snapshot.nationalId.trim(),
                        phone = snapshot.phone.trim(),
                        email = snapshot.email.trim().ifBlank { null },
                        password = snapshot.password
                    )
                )
            ) {
                is DataResult.Err -> {
                    // The step stays DOCUMENTS, so the user can submit again from the same screen.
                    _state.update { it.copy(loading = false, error = result.message) }
                    return@launch
                }
                is DataResult.Ok -> Unit
            }

            // These locals let the nullable snapshot fields smart-cast. onDataNext already blocked
            // progress while either was null.
            val termsDoc = snapshot.termsDoc
            val prohibitedDoc = snapshot.prohibitedDoc
            if (termsDoc == null || prohibitedDoc == null) {
                _state.update { it.copy(loading = false, error = "Error interno: T&C no cargados") }
                return@launch
            }
            // Acceptance is recorded against the versions that were loaded and shown, terms first
            // and then prohibited items.
            when (val acceptTerms = acceptLegalDoc(LegalDocType.TERMS, termsDoc.version)) {
                is DataResult.Err -> {
                    _state.update { it.copy(loading = false, error = "Error registrando aceptación de T&C: ${acceptTerms.message}") }
                    return@launch
                }
                is DataResult.Ok -> Unit
            }
            when (val acceptProhibited = acceptLegalDoc(LegalDocType.PROHIBITED, prohibitedDoc.version)) {
                is DataResult.Err -> {
                    _state.update { it.copy(loading = false, error = "Error registrando aceptación de prohibidos: ${acceptProhibited.message}") }
                    return@launch
                }
                is DataResult.Ok -> Unit
            }

            // The vehicle is saved only for drivers, after both acceptances and before any upload.
            if (role == AuthRole.DRIVER) {
                when (
                    val vehicle = saveVehicle(
                        VehicleInput(
                            make = snapshot.make.trim(),
                            model = snapshot.model.trim(),
                            plate = snapshot.plate.trim(),
                            color = snapshot.color.trim(),
                            seats = snapshot.seats,
                            luggageCapacity = snapshot.luggage
                        )
                    )
                ) {
                    is DataResult.Err -> {
                        _state.update { it.copy(loading = false, error = "Error guardando el vehículo: ${vehicle.message}") }
                        return@launch
                    }
                    is DataResult.Ok -> Unit
                }
            }

            // Only role-required types are uploaded, so bytes set for other types are ignored.
            // Every upload is sent as "image/jpeg", and a failure stops the loop after earlier
            // uploads have already gone through.
            for (type in requiredDocsFor(role)) {
                val bytes = snapshot.docs[type] ?: continue
                when (val upload = uploadDocument(type, bytes, "image/jpeg")) {
                    is DataResult.Err -> {
                        _state.update { it.copy(loading = false, error = "Error subiendo ${type.label}: ${upload.message}") }
                        return@launch
                    }
                    is DataResult.Ok -> Unit
                }
            }

            // A failed KYC read does not fail registration: the status falls back to "PENDING" and
            // the flow still finishes.
            val status = when (val kyc = getKycStatus()) {
                is DataResult.Ok -> kyc.value
                is DataResult.Err -> "PENDING"
            }
            // Clearing loading and moving to DONE in one update means observers never see DONE
            // while loading is still set.
            _state.update { it.copy(loading = false, step = Step.DONE, kycStatus = status) }
        }
    }
}
