/*
 * Builds the driver profile screen from DriverProfileViewModel state: a fixed dark header with
 * avatar initials, name and phone, above a scrolling body that shows exactly one of a spinner, an
 * error text, a read-only payout-method card or an inline edit form. The state is collected with
 * lifecycle awareness, and vm.load() is triggered when the screen enters composition. Every user
 * action goes straight to the view model (startEditing, onBank, onPhone, onNationalId, save,
 * cancelEditing), which decides what the next state looks like. The only state held here is the
 * dropdown's open flag inside BankSelector.
 */
package com.obvenia.feature.payments.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.obvenia.core.ui.components.ObveniaAccent
import com.obvenia.core.ui.components.ObveniaField
import com.obvenia.core.ui.components.ObveniaPrimaryButton
import com.obvenia.core.ui.theme.ObveniaBg
import com.obvenia.core.ui.theme.ObveniaBlue
import com.obvenia.core.ui.theme.ObveniaBlueDark
import com.obvenia.core.ui.theme.ObveniaBorder
import com.obvenia.core.ui.theme.ObveniaError
import com.obvenia.core.ui.theme.ObveniaInk
import com.obvenia.core.ui.theme.ObveniaInkLight
import com.obvenia.core.ui.theme.ObveniaOnPrimary
import com.obvenia.core.ui.theme.ObveniaOrange
import com.obvenia.core.ui.theme.ObveniaSurface
import com.obvenia.core.ui.theme.ObveniaText
import com.obvenia.core.ui.theme.ObveniaTextQuaternary
import com.obvenia.core.ui.theme.ObveniaTextSecondary
import com.obvenia.core.ui.theme.ObveniaTextTertiary
import com.obvenia.feature.payments.domain.VENEZUELAN_BANKS
import com.obvenia.feature.payments.domain.bankDisplayShort

/**
 * Perfil del conductor: encabezado oscuro + tarjeta del método de cobro
 * (vista compacta o edición inline).
 */
@Composable
fun DriverProfileScreen(
    onBack: () -> Unit,
    vm: DriverProfileViewModel = hiltViewModel(),
) {
    // Collection runs only while the lifecycle is at least STARTED, so the screen picks up the
    // latest state again when it returns to the foreground.
    val state by vm.state.collectAsStateWithLifecycle()
    // The Unit key means recompositions do not repeat the call, but leaving composition and coming
    // back, for example by navigating back to this screen, calls load() again.
    LaunchedEffect(Unit) { vm.load() }

    Column(modifier = Modifier.fillMaxSize().background(ObveniaBg)) {
        ProfileHeader(state, onBack)
        // weight(1f) gives the body all the height left under the header, so only the body scrolls
        // and the header stays pinned.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Branch order sets priority: loading hides any error, and an error hides both the
            // form and the card even if editing is true.
            when {
                state.loading -> Box(
                    Modifier.fillMaxWidth().padding(30.dp),
                    contentAlignment = Alignment.Center,
                ) { CircularProgressIndicator(color = ObveniaOrange) }
                // The non-null assertion relies on the check in this same branch condition.
                state.error != null -> Text(
                    state.error!!,
                    color = ObveniaError,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(12.dp),
                )
                // Only the view model's editing flag switches between the form and the card. The
                // card's buttons call startEditing, and the form's Cancelar calls cancelEditing.
                state.editing -> MethodForm(state, vm)
                else -> MethodCard(state, onEdit = vm::startEditing)
            }
        }
    }
}

@Composable
private fun ProfileHeader(state: DriverProfileUiState, onBack: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ObveniaInk)
            .padding(start = 16.dp, top = 12.dp, end = 20.dp, bottom = 22.dp),
    ) {
        // The circle clip is applied before clickable so the ripple is round. The padding comes
        // after clickable, so the extra horizontal space is part of the tap target.
        Text(
            text = "‹",
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall,
            modifier = Modifier
                .clip(CircleShape)
                .clickable(onClick = onBack)
                .padding(horizontal = 6.dp),
        )
        Spacer(Modifier.height(6.dp))
        Row(
            modifier = Modifier.padding(start = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(ObveniaBlueDark),
                contentAlignment = Alignment.Center,
            ) {
                // The avatar shows up to two initials, for example "ana pérez" becomes "AP". A
                // null or blank name, such as while the profile is still unloaded, shows "·".
                Text(
                    initials(state.profile?.fullName),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge,
                )
            }
            Spacer(Modifier.width(14.dp))
            Column {
                // A missing profile shows a dash as the name and an empty phone line, so the
                // header keeps its layout before data arrives.
                Text(
                    state.profile?.fullName ?: "—",
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge,
                )
                Text(
                    state.profile?.phone ?: "",
                    color = ObveniaInkLight,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
    }
}

@Composable
private fun MethodCard(state: DriverProfileUiState, onEdit: () -> Unit) {
    // A null method means no payout method is set up. The card then shows a prompt and a
    // Configurar button instead of the data rows, and the Editar link is hidden.
    val method = state.profile?.method
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(ObveniaSurface)
            .border(1.dp, ObveniaBorder, RoundedCornerShape(14.dp))
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "Método de cobro · Pago Móvil",
                color = ObveniaText,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall,
            )
            // Editar appears only when there is a method to edit. With no method, the Configurar
            // button below is the entry into editing, and both call the same onEdit.
            if (method != null) {
                Text(
                    "Editar",
                    color = ObveniaBlue,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelSmall,
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .clickable(onClick = onEdit)
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                )
            }
        }
        if (method == null) {
            Text(
                "Configura tu Pago Móvil para poder cobrar tus envíos: sin él, el cliente no puede generar el QR de pago.",
                color = ObveniaTextSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
            Box(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .clip(RoundedCornerShape(11.dp))
                    .background(ObveniaOrange)
                    .clickable(onClick = onEdit)
                    .padding(horizontal = 18.dp, vertical = 10.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    "Configurar",
                    color = ObveniaOnPrimary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        } else {
            // The stored bank code is passed through bankDisplayShort for display. The phone and
            // national ID are shown exactly as stored in the method.
            DataRow("Banco", bankDisplayShort(method.bankCode))
            DataRow("Teléfono", method.phone)
            DataRow("Cédula", method.nationalId)
        }
    }
}

/**
 * Lays out a label on the left and a value on the right with SpaceBetween, top-aligned so a value
 * that wraps does not shift the label. valueColor lets callers tint only the value.
 */
@Composable
internal fun DataRow(label: String, value: String, valueColor: Color = ObveniaText) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            label,
            color = ObveniaTextTertiary,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodySmall,
        )
        Text(
            value,
            color = valueColor,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * The form reads the working inputs (bankCode, phoneInput, nationalIdInput) from the UI state, not
 * from profile.method. Whatever the view model places in those fields when editing starts is what
 * the driver sees.
 */
@Composable
private fun MethodForm(state: DriverProfileUiState, model: DriverProfileViewModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(ObveniaSurface)
            .border(1.dp, ObveniaBorder, RoundedCornerShape(14.dp))
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            "Método de cobro · Pago Móvil",
            color = ObveniaText,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall,
        )
        // Selector de banco.
        BankSelector(value = state.bankCode, onSelect = model::onBank)
        // The field is controlled: it displays state.phoneInput, and each edit is only sent to
        // onPhone. Typing has a visible effect only once the view model writes the new text back
        // into state.
        ObveniaField(
            value = state.phoneInput,
            onValueChange = model::onPhone,
            label = "Teléfono",
            placeholder = "0414 000 0000",
            color = ObveniaOrange,
        )
        // The national ID field follows the same controlled pattern through onNationalId and
        // nationalIdInput.
        ObveniaField(
            value = state.nationalIdInput,
            onValueChange = model::onNationalId,
            label = "Cédula",
            placeholder = "V-00.000.000",
            color = ObveniaOrange,
        )
        // Save errors appear inside the form, above the button. This is separate from state.error,
        // which replaces the whole body.
        state.saveError?.let {
            Text(it, color = ObveniaError, style = MaterialTheme.typography.bodySmall)
        }
        // While saving is true, the button shows its loading look, but the click handler is still
        // model::save.
        ObveniaPrimaryButton(
            text = "Guardar",
            onClick = model::save,
            loading = state.saving,
            accent = ObveniaAccent.ACTION,
        )
        // align centers this link within the form column. As with the other controls, canceling
        // only notifies the view model.
        Text(
            "Cancelar",
            color = ObveniaTextSecondary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelMedium,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clip(RoundedCornerShape(6.dp))
                .clickable(onClick = model::cancelEditing)
                .padding(horizontal = 10.dp, vertical = 4.dp),
        )
    }
}

/** Dropdown de banco. */
@Composable
private fun BankSelector(value: String, onSelect: (String) -> Unit) {
    // The open/closed flag is local and remembered, so it survives recompositions but resets to
    // closed whenever the selector leaves composition, for example when the form is left.
    var expanded by remember { mutableStateOf(false) }
    Column {
        Text(
            "Banco",
            color = ObveniaTextSecondary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelMedium,
            modifier = Modifier.padding(bottom = 6.dp),
        )
        // Wrapping the trigger row and the DropdownMenu in one Box anchors the menu to the row.
        Box {
            // The border turns orange while the menu is open, and the whole row opens it when
            // tapped.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(ObveniaSurface)
                    .border(
                        1.5.dp,
                        if (expanded) ObveniaOrange else ObveniaBorder,
                        RoundedCornerShape(12.dp),
                    )
                    .clickable { expanded = true }
                    .padding(horizontal = 14.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // A blank code is treated as "no bank chosen" and shows a faded placeholder. Any
                // other value is shown through bankDisplayShort.
                Text(
                    text = if (value.isBlank()) "Elige tu banco" else bankDisplayShort(value),
                    color = if (value.isBlank()) ObveniaTextQuaternary else ObveniaText,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Text("▾", color = ObveniaTextTertiary, style = MaterialTheme.typography.bodyMedium)
            }
            // Tapping outside or pressing back only closes the menu and leaves the selection
            // unchanged.
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                // Each entry shows the bank's name and code. Choosing one sends only the code to
                // onSelect and closes the menu; the shown value changes once the caller passes the
                // new code back in as value.
                VENEZUELAN_BANKS.forEach { bank ->
                    DropdownMenuItem(
                        text = {
                            Column {
                                Text(
                                    bank.name,
                                    fontWeight = FontWeight.SemiBold,
                                    style = MaterialTheme.typography.labelMedium,
                                )
                                Text(
                                    bank.code,
                                    color = ObveniaTextTertiary,
                                    style = MaterialTheme.typography.labelSmall,
                                )
                            }
                        },
                        onClick = {
                            onSelect(bank.code)
                            expanded = false
                        },
                    )
                }
            }
        }
    }
}

/**
 * Returns "·" for a null or blank name. Otherwise the name is trimmed and split on whitespace
 * runs, and the first character of the first two words is uppercased and joined. For example, "
 * maría josé  rojas " becomes "MJ", and a single word "luis" becomes "L". Trimming first keeps an
 * empty token from appearing at the start.
 */
private fun initials(fullName: String?): String {
    if (fullName.isNullOrBlank()) return "·"
    return fullName.trim().split(Regex("\\s+")).take(2).map { it.first().uppercaseChar() }.joinToString("")
}
