/*
 * Draws the registration wizard, sends each input to RegistrationViewModel and redraws from its
 * state flow, so field values and the current step outlive the step's composition. Drivers get
 * every Step entry and other roles all but VEHICLE; that list only sizes the progress bars, while
 * state.step alone picks the content, the bottom button and the back action. Text fields and
 * counters report changes through *Reference wrappers built around the view model. A legal
 * document opens in a dialog over the form when state.legalDialog is set, and each picked KYC
 * image reaches the view model as raw bytes.
 */
package com.obvenia.feature.auth.presentation

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.obvenia.core.ui.components.ObveniaCounter
import com.obvenia.core.ui.components.ObveniaErrorBanner
import com.obvenia.core.ui.components.ObveniaField
import com.obvenia.core.ui.components.ObveniaGhostButton
import com.obvenia.core.ui.components.ObveniaLogoMark
import com.obvenia.core.ui.components.ObveniaPrimaryButton
import com.obvenia.core.ui.components.ObveniaStepBars
import com.obvenia.core.ui.theme.ObveniaBg
import com.obvenia.core.ui.theme.ObveniaBlueDark
import com.obvenia.core.ui.theme.ObveniaBorder
import com.obvenia.core.ui.theme.ObveniaInk
import com.obvenia.core.ui.theme.ObveniaOrange
import com.obvenia.core.ui.theme.ObveniaSuccess
import com.obvenia.core.ui.theme.ObveniaSurface
import com.obvenia.core.ui.theme.ObveniaText
import com.obvenia.core.ui.theme.ObveniaTextSecondary
import com.obvenia.core.ui.theme.ObveniaTextTertiary
import com.obvenia.core.ui.theme.ObveniaTintGreen
import com.obvenia.feature.auth.domain.AuthRole
import com.obvenia.feature.auth.domain.KycDocType
import com.obvenia.feature.auth.domain.LegalDocType
import com.obvenia.feature.auth.domain.requiredDocsFor

/**
 * Registro en pasos: datos personales y aceptación de condiciones, vehículo (solo chofer),
 * documentos KYC y el estado final. Todo el flujo vive en [RegistrationViewModel]; los campos le
 * llegan por sus *Reference.
 */
@Composable
fun RegistrationScreen(
    role: AuthRole,
    onBack: () -> Unit,
    onDone: () -> Unit,
    vm: RegistrationViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // changes made while the screen is stopped show up once it is visible again.
    val state by vm.state.collectAsStateWithLifecycle()
    val isDriver = role == AuthRole.DRIVER
    // One role-based color tints the fields, links, checkbox and step bars; the buttons take
    // loginAccentBtn(role) instead.
    val accent = loginAccentFor(role)
    val steps = if (isDriver) Step.entries else Step.entries - Step.VEHICLE

    Surface(color = ObveniaBg) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 22.dp, vertical = 26.dp),
        ) {
            ObveniaLogoMark(
                color = if (isDriver) ObveniaOrange else ObveniaBlueDark,
                markColor = if (isDriver) ObveniaInk else ObveniaOrange,
                size = 46,
            )
            Spacer(Modifier.height(14.dp))
            Text("Crea tu cuenta", style = MaterialTheme.typography.headlineMedium, color = ObveniaInk)
            Spacer(Modifier.height(10.dp))
            // filled is the 1-based position of state.step in steps, and count is one fewer for
            // non-drivers because VEHICLE is removed. If state.step were VEHICLE for a non-driver,
            // indexOf gives -1, so filled is 0 and no bar lights.
            ObveniaStepBars(filled = steps.indexOf(state.step) + 1, count = steps.size, activeColor = accent)
            Spacer(Modifier.height(22.dp))

            // Only the current step is composed; the values of the others stay in the view model
            // state, so stepping back refills their fields.
            when (state.step) {
                Step.DATA -> DataStep(state, vm, accent)
                Step.VEHICLE -> VehicleStep(state, vm, accent)
                Step.DOCUMENTS -> DocumentsStep(role, state, vm)
                Step.DONE -> DoneStep(state.kycStatus)
            }

            // A view model error shows under the content of whichever step is current, DONE
            // included.
            state.error?.let {
                Spacer(Modifier.height(14.dp))
                ObveniaErrorBanner(text = it)
            }
            Spacer(Modifier.height(22.dp))
            // DATA and DOCUMENTS hand role to the view model, VEHICLE goes through
            // VehicleNextReference, and DONE leaves through onDone. Only the DOCUMENTS button
            // takes state.loading, so a spinner shows only while the account is being created.
            when (state.step) {
                Step.DATA -> ObveniaPrimaryButton("Continuar", onClick = { vm.onDataNext(role) }, accent = loginAccentBtn(role))
                Step.VEHICLE -> ObveniaPrimaryButton("Continuar", onClick = VehicleNextReference(vm)::invoke, accent = loginAccentBtn(role))
                Step.DOCUMENTS -> ObveniaPrimaryButton(
                    "Crear cuenta", onClick = { vm.submit(role) },
                    loading = state.loading, accent = loginAccentBtn(role),
                )
                Step.DONE -> ObveniaPrimaryButton("Entrar a Obvenia", onClick = onDone, accent = loginAccentBtn(role))
            }
            // DATA leaves the flow; VEHICLE and DOCUMENTS step back; DONE has only the way in.
            if (state.step != Step.DONE) {
                Spacer(Modifier.height(10.dp))
                ObveniaGhostButton("Volver", onClick = { if (state.step == Step.DATA) onBack() else vm.back(role) })
            }
        }
    }

    // Drawn outside the Surface, so the dialog covers the whole form. TERMS shows termsDoc and any
    // other type shows prohibitedDoc; if that document is not loaded, the title and body are empty
    // and the last line reads just "Versión ".
    state.legalDialog?.let { type ->
        val doc = if (type == LegalDocType.TERMS) state.termsDoc else state.prohibitedDoc
        // Tapping outside and tapping Cerrar both end in the same closeLegalDoc call.
        AlertDialog(
            onDismissRequest = vm::closeLegalDoc,
            confirmButton = { TextButton(onClick = vm::closeLegalDoc) { Text("Cerrar") } },
            title = { Text(doc?.title.orEmpty(), color = ObveniaInk, style = MaterialTheme.typography.titleMedium) },
            text = {
                Column(Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState())) {
                    Text(doc?.bodyMarkdown.orEmpty(), color = ObveniaText, style = MaterialTheme.typography.bodySmall)
                    Spacer(Modifier.height(10.dp))
                    Text("Versión ${doc?.version.orEmpty()}", color = ObveniaTextTertiary, style = MaterialTheme.typography.labelSmall)
                }
            },
        )
    }
}

/**
 * Personal data fields, the legal documents block and the acceptance row; each field edits one
 * state value through its Reference wrapper.
 */
@Composable
private fun DataStep(state: RegistrationUiState, vm: RegistrationViewModel, accent: Color) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        ObveniaField(state.fullName, FullNameReference(vm)::invoke, "Nombre completo", color = accent)
        ObveniaField(state.nationalId, NationalIdReference(vm)::invoke, "Cédula", placeholder = "V-12345678", color = accent)
        ObveniaField(state.phone, PhoneReference(vm)::invoke, "Teléfono", keyboardType = KeyboardType.Phone, color = accent)
        ObveniaField(state.email, EmailReference(vm)::invoke, "Correo", optional = true, keyboardType = KeyboardType.Email, color = accent)
        ObveniaField(state.password, PasswordReference(vm)::invoke, "Contraseña", placeholder = "Mínimo 6 caracteres", isPassword = true, color = accent)
    }
    Spacer(Modifier.height(18.dp))
    // Loading text wins even when an error is also set; on error, the message and a retry show;
    // otherwise there is one link per loaded document, so nothing appears when neither is loaded.
    when {
        state.legalLoading -> Text("Cargando los Términos y Condiciones…", color = ObveniaTextTertiary, style = MaterialTheme.typography.bodySmall)
        state.legalLoadError != null -> Row(verticalAlignment = Alignment.CenterVertically) {
            Text(state.legalLoadError, Modifier.weight(1f), color = ObveniaTextSecondary, style = MaterialTheme.typography.bodySmall)
            // Retrying goes through LoadLegalDocsReference(vm), with the label drawn by
            // ReintentarButtonContent in the accent color.
            TextButton(onClick = LoadLegalDocsReference(vm)::invoke) { with(ReintentarButtonContent(accent)) { Content() } }
        }
        else -> Column {
            // listOfNotNull drops a document that is not loaded, so with only one loaded just its
            // link appears; a tap opens that doc's docType.
            listOfNotNull(state.termsDoc, state.prohibitedDoc).forEach { doc ->
                Text(
                    "Leer: ${doc.title}",
                    Modifier.fillMaxWidth().clickable { vm.openLegalDoc(doc.docType) }.padding(vertical = 6.dp),
                    color = accent, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelMedium,
                )
            }
        }
    }
    // One box accepts both documents; the whole row toggles it.
    Row(
        Modifier.fillMaxWidth().toggleable(value = state.termsAccepted, onValueChange = TermsReference(vm)::invoke),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // onCheckedChange = null leaves the box display-only, so a tap on it reaches the row's
        // toggleable, which sends the new value through TermsReference once instead of twice.
        Checkbox(
            checked = state.termsAccepted, onCheckedChange = null,
            colors = CheckboxDefaults.colors(checkedColor = accent),
        )
        Text(
            "Acepto los Términos y Condiciones y la lista de artículos prohibidos",
            color = ObveniaTextSecondary, style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Vehicle fields, shown only to drivers; each field edits one state value through its Reference
 * wrapper.
 */
@Composable
private fun VehicleStep(state: RegistrationUiState, vm: RegistrationViewModel, accent: Color) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        ObveniaField(state.make, MakeReference(vm)::invoke, "Marca", color = accent)
        ObveniaField(state.model, ModelReference(vm)::invoke, "Modelo", color = accent)
        ObveniaField(state.plate, PlateReference(vm)::invoke, "Placa", color = accent)
        ObveniaField(state.color, ColorReference(vm)::invoke, "Color", color = accent)
        // Seats take min = 1, while luggage leaves the minimum at ObveniaCounter's default.
        ObveniaCounter("Asientos", state.seats, SeatsReference(vm)::invoke, min = 1, color = accent)
        ObveniaCounter("Maletas", state.luggage, LuggageReference(vm)::invoke, color = accent)
    }
}

/**
 * Builds one row per type from requiredDocsFor(role). A row shows as ready once state.docs
 * contains its type, and each pick calls setDocument with that type and the image bytes.
 */
@Composable
private fun DocumentsStep(role: AuthRole, state: RegistrationUiState, vm: RegistrationViewModel) {
    Text(
        "Sube una foto de cada documento. Los revisamos para verificar tu identidad.",
        color = ObveniaTextSecondary, style = MaterialTheme.typography.bodyMedium,
    )
    Spacer(Modifier.height(14.dp))
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        requiredDocsFor(role).forEach { type -> DocumentRow(type, picked = type in state.docs, onPicked = { vm.setDocument(type, it) }) }
    }
}

/** One document: tapping it opens the image picker, and the picked image's bytes go to [onPicked]. */
@Composable
private fun DocumentRow(type: KycDocType, picked: Boolean, onPicked: (ByteArray) -> Unit) {
    // Read during composition; the picker callback uses it later to open the chosen uri.
    val context = LocalContext.current
    // GetContent gives a null uri when the user backs out, and openInputStream can return null; in
    // either case onPicked is not called and the row keeps its state. use closes the stream after
    // readBytes has loaded the whole image into memory.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { context.contentResolver.openInputStream(it)?.use { input -> onPicked(input.readBytes()) } }
    }
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(if (picked) ObveniaTintGreen else ObveniaSurface)
            .border(1.5.dp, ObveniaBorder, RoundedCornerShape(12.dp))
            .clickable { picker.launch("image/*") }
            .padding(horizontal = 14.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(type.label, Modifier.weight(1f), color = ObveniaText, style = MaterialTheme.typography.titleSmall)
        Text(
            if (picked) "Lista ✓" else "Elegir foto",
            color = if (picked) ObveniaSuccess else ObveniaTextTertiary,
            fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelMedium,
        )
    }
}

/**
 * Success card after submit. The status text comes from kycStatusLabel: "PENDING" reads "en
 * revisión", and null reads "desconocido".
 */
@Composable
private fun DoneStep(kycStatus: String?) {
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(ObveniaTintGreen)
            .padding(16.dp),
    ) {
        Text("¡Cuenta creada! ✓", style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold, color = ObveniaSuccess)
        Spacer(Modifier.height(6.dp))
        Text(
            "Estado de verificación: ${kycStatusLabel(kycStatus)}",
            style = MaterialTheme.typography.bodySmall, color = ObveniaTextSecondary,
        )
    }
}

/** Spanish text for the KYC status the server sends; an unknown one shows as sent. */
private fun kycStatusLabel(status: String?): String = when (status) {
    "PENDING" -> "en revisión"
    "INCOMPLETE" -> "faltan documentos"
    else -> status ?: "desconocido"
}
