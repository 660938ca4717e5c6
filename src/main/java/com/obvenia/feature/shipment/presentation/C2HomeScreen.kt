/*
 * Draws the client home screen in Jetpack Compose: a dark greeting header, a scrolling body of
 * action cards with the active shipment and trip lists, and a bottom bar. C2HomeScreen reads the
 * shipment list and its error from ClientUiState, and the trip list and its error from
 * TripUiState. It reports every tap through the callbacks it receives and keeps no state of its
 * own beyond the scroll position. Each shipment status string becomes a chip label and colors
 * through statusStyle, a bar fraction through progressFor, and a tap target through hasAuction and
 * isTrackable. Trips use their own chip mappings instead.
 */
package com.obvenia.feature.shipment.presentation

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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvenia.core.ui.components.ObveniaMarkGlyph
import com.obvenia.core.ui.components.ObveniaWordmark
import com.obvenia.core.ui.theme.*
import com.obvenia.feature.shipment.domain.ClientShipment
import com.obvenia.feature.shipment.domain.ClientTrip
import com.obvenia.feature.shipment.domain.TripType

/**
 * Stateless screen: the caller owns both UI states and all navigation, and this function only lays
 * out what it is given and calls back on taps.
 */
@Composable
fun C2HomeScreen(
    state: ClientUiState,
    tripState: TripUiState,
    phone: String,
    onSendPackage: () -> Unit,
    onSharedTrip: () -> Unit,
    onExclusiveTrip: () -> Unit,
    onOpenShipment: (ClientShipment) -> Unit,
    onOpenTracking: (ClientShipment) -> Unit,
    onOpenTrip: (ClientTrip) -> Unit,
) {
    // The root column stacks header, weighted body and bottom nav, so the nav is laid out last and
    // sits at the bottom edge.
    Column(Modifier.fillMaxSize().background(ObveniaBg)) {
        Row(
            Modifier.fillMaxWidth().background(ObveniaInk)
                .padding(start = 20.dp, top = 14.dp, end = 20.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f makes the greeting take all free width, pushing the brand mark to the
            // right end of the header.
            Column(Modifier.weight(1f)) {
                Text("Hola,", color = ObveniaInkLight, style = MaterialTheme.typography.labelMedium)
                Text("cliente 👋", color = Color.White, style = MaterialTheme.typography.titleLarge)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                ObveniaMarkGlyph(markSize = 20)
                Spacer(Modifier.width(7.dp))
                ObveniaWordmark(fontSize = 17.sp)
            }
        }

        // Weight 1f gives the body all height left after the header and nav, so only this part
        // scrolls. The padding comes after verticalScroll, so it sits inside the scrolled content
        // and scrolls with it.
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp).padding(top = 18.dp, bottom = 8.dp),
        ) {
            Text(
                "¿QUÉ NECESITAS HOY?",
                color = ObveniaTextTertiary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelSmall,
            )
            Spacer(Modifier.height(12.dp))

            // Feature card — Enviar paquete.
            Row(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(ObveniaBlue)
                    .clickable(onClick = onSendPackage).padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A translucent white tile over the blue card background, so the icon square reads
                // as a lighter shade of the card.
                Box(
                    Modifier.size(44.dp).clip(RoundedCornerShape(12.dp))
                        .background(Color.White.copy(alpha = 0.16f)),
                    contentAlignment = Alignment.Center,
                ) { Text("📦", style = MaterialTheme.typography.titleMedium) }
                Spacer(Modifier.width(14.dp))
                Column(Modifier.weight(1f)) {
                    Text("Enviar paquete", color = Color.White,
                        fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                    Text("Encomienda el mismo día", color = ObveniaOnPrimarySoft,
                        style = MaterialTheme.typography.labelMedium)
                }
                // A plain text chevron; the whole row is the click target, not this glyph.
                Text("›", color = Color.White, style = MaterialTheme.typography.titleMedium)
            }
            Spacer(Modifier.height(12.dp))

            // Secondary — Viaje compartido / Viaje exclusivo.
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Both cards get weight 1f, so they split the row width evenly after the 12dp gap.
                // The newline in each title keeps both titles on two lines.
                TripCard("🚗", "Viaje\ncompartido", "Puesto en el carro",
                    ObveniaTintBlue, Modifier.weight(1f), onSharedTrip)
                TripCard("🚙", "Viaje\nexclusivo", "Carro completo",
                    ObveniaTintOrange, Modifier.weight(1f), onExclusiveTrip)
            }

            Spacer(Modifier.height(20.dp))
            Text("Envíos activos", color = ObveniaText, style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(10.dp))
            // When the list is empty, the EmptyShipments prompt replaces it; the list error below
            // is shown in either case.
            val shipments = state.shipments
            if (shipments.isNotEmpty()) {
                shipments.forEach { shipment ->
                    ShipmentCard(shipment) {
                        // Taps route by status. AUCTION_OPEN and EXPIRED open the shipment screen,
                        // and the statuses in isTrackable open tracking. Any other status, for
                        // example CREATED, PRICED or CANCELLED, matches neither branch, so the tap
                        // does nothing.
                        when {
                            hasAuction(shipment.status) -> onOpenShipment(shipment)
                            isTrackable(shipment.status) -> onOpenTracking(shipment)
                        }
                    }
                    Spacer(Modifier.height(10.dp))
                }
            } else {
                // The empty-state button reuses onSendPackage, so it behaves exactly like the blue
                // feature card above.
                EmptyShipments(onSendPackage)
            }
            // The error is printed below the list or the empty card, so an error message can
            // appear together with the empty-state prompt.
            state.listError?.let {
                Text(it, color = ObveniaError, style = MaterialTheme.typography.bodySmall)
            }

            // The whole trips section is hidden while the list is empty and no trip load error
            // is to be shown.
            if (tripState.trips.isNotEmpty() || tripState.listError != null) {
                Spacer(Modifier.height(20.dp))
                Text("Viajes activos", color = ObveniaText, style = MaterialTheme.typography.titleMedium)
                Spacer(Modifier.height(10.dp))
                // Unlike shipments, every trip tap goes to onOpenTrip whatever its status.
                tripState.trips.forEach { trip ->
                    ClientTripCard(trip) { onOpenTrip(trip) }
                    Spacer(Modifier.height(10.dp))
                }
                tripState.listError?.let {
                    Text(it, color = ObveniaError, style = MaterialTheme.typography.bodySmall)
                }
            }
        }

        // Placed outside the scrolling column, so the nav stays fixed while the body scrolls.
        ClientBottomNav()
    }
}

/** Card compacta de viaje de carro del cliente. */
@Composable
private fun ClientTripCard(trip: ClientTrip, onClick: () -> Unit) {
    // Uses the same frame and route row as ShipmentCard, but shows a type chip plus a status chip
    // and has no progress bar.
    Column(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(14.dp)).background(ObveniaSurface)
            .border(1.dp, ObveniaBorder, RoundedCornerShape(14.dp))
            .clickable(onClick = onClick)
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "#${trip.code}",
                color = ObveniaTextTertiary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelMedium,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
                // The seat count is passed along but only appears on the chip for non-exclusive
                // trips.
                TripTypeChip(trip.type, trip.seats)
                TripStatusChip(trip.status)
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A hollow blue ring marks the origin; the filled orange dot at the end of the row
            // marks the destination.
            Box(Modifier.size(9.dp).clip(CircleShape).border(2.dp, ObveniaBlue, CircleShape))
            Spacer(Modifier.width(8.dp))
            Text(
                trip.originCity,
                color = ObveniaText,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelLarge,
            )
            // This weighted 1dp line fills all space between the two city names, which pushes the
            // destination name and dot to the right end.
            Box(Modifier.weight(1f).height(1.dp).background(ObveniaBorder).padding(horizontal = 8.dp))
            Text(
                trip.destinationCity,
                color = ObveniaText,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelLarge,
            )
            Spacer(Modifier.width(8.dp))
            Box(Modifier.size(9.dp).clip(CircleShape).background(ObveniaOrange))
        }
    }
}

/** Tipo de viaje (Compartido con asiento / Exclusivo). */
@Composable
private fun TripTypeChip(type: TripType, seats: Int) {
    // The Triple is destructured into label, foreground and background. Any type other than
    // EXCLUSIVE is treated as a shared seat booking, so seats = 3 gives "Puesto ×3".
    val (label, fg, bg) = when (type) {
        TripType.EXCLUSIVE -> Triple("Exclusivo", ObveniaOrange, ObveniaTintOrange)
        else -> Triple("Puesto ×$seats", ObveniaBlue, ObveniaTintBlue)
    }
    Text(
        label,
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp)).background(bg)
            .padding(horizontal = 8.dp, vertical = 3.dp),
        color = fg,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.labelSmall,
    )
}

/** Estado textual de un viaje de carro. */
@Composable
private fun TripStatusChip(status: String) {
    // Trip statuses use their own table, separate from statusStyle. ASSIGNED reads "Asignado" here
    // but "En ruta" on shipments, and BOARDED exists only here. PRICED has no entry, so it falls
    // through to prettyStatus with gray colors.
    val (label, fg, bg) = when (status) {
        "CREATED" -> Triple("Creado", ObveniaTextSecondary, ObveniaTintGray)
        "AUCTION_OPEN" -> Triple("En subasta", ObveniaBlue, ObveniaTintBlue)
        "ASSIGNED" -> Triple("Asignado", ObveniaOrange, ObveniaTintOrange)
        "BOARDED" -> Triple("A bordo", ObveniaOrange, ObveniaTintOrange)
        "COMPLETED" -> Triple("Completado", ObveniaSuccess, ObveniaTintGreen)
        "CANCELLED" -> Triple("Cancelado", ObveniaTextSecondary, ObveniaTintGray)
        "EXPIRED" -> Triple("Vencida", ObveniaError, ObveniaTintRed)
        else -> Triple(prettyStatus(status), ObveniaTextSecondary, ObveniaTintGray)
    }
    Text(
        label,
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp)).background(bg)
            .padding(horizontal = 8.dp, vertical = 3.dp),
        color = fg,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.labelSmall,
    )
}

/**
 * The caller's modifier heads the chain, so a weight set by the parent row applies to the outer
 * card. Clickable comes before padding, so the padded area also takes taps.
 */
@Composable
private fun TripCard(
    emoji: String, title: String, subtitle: String,
    tint: Color, modifier: Modifier, onClick: () -> Unit,
) {
    Column(
        modifier = modifier.clip(RoundedCornerShape(16.dp)).background(ObveniaSurface)
            .border(1.dp, ObveniaBorder, RoundedCornerShape(16.dp))
            .clickable(onClick = onClick).padding(14.dp),
    ) {
        // The tint passed in by the caller colors only this icon tile; the card body stays on the
        // surface color.
        Box(
            Modifier.size(38.dp).clip(RoundedCornerShape(11.dp)).background(tint),
            contentAlignment = Alignment.Center,
        ) { Text(emoji, style = MaterialTheme.typography.titleSmall) }
        Spacer(Modifier.height(10.dp))
        Text(title, color = ObveniaText, fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall)
        Text(subtitle, color = ObveniaTextTertiary, style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * Clip comes before background and clickable, so both the fill and the touch ripple follow the
 * 14dp rounded corners.
 */
@Composable
private fun ShipmentCard(s: ClientShipment, onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(14.dp)).background(ObveniaSurface)
            .border(1.dp, ObveniaBorder, RoundedCornerShape(14.dp))
            .clickable(onClick = onClick)
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "#${s.trackingCode}",
                color = ObveniaTextTertiary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelMedium,
            )
            StatusChip(s.status)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(9.dp).clip(CircleShape).border(2.dp, ObveniaBlue, CircleShape))
            Spacer(Modifier.width(8.dp))
            Text(s.originCity, color = ObveniaText, fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelLarge)
            Box(Modifier.weight(1f).height(1.dp).background(ObveniaBorder).padding(horizontal = 8.dp))
            Text(s.destinationCity, color = ObveniaText, fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelLarge)
            Spacer(Modifier.width(8.dp))
            Box(Modifier.size(9.dp).clip(CircleShape).background(ObveniaOrange))
        }
        // The gray track always spans the card width. The orange bar inside takes
        // fillMaxWidth(fraction), so PICKED_UP at 0.55 fills 55% of the track and DELIVERED at 1
        // fills all of it.
        Box(
            Modifier.fillMaxWidth().height(5.dp).clip(RoundedCornerShape(3.dp)).background(ObveniaTrack),
        ) {
            Box(
                Modifier.fillMaxWidth(progressFor(s.status)).height(5.dp)
                    .clip(RoundedCornerShape(3.dp)).background(ObveniaOrange),
            )
        }
    }
}

/**
 * Only wraps statusStyle in the chip shape, so shipment labels and colors are changed in that one
 * table.
 */
@Composable
private fun StatusChip(status: String) {
    val (label, fg, bg) = statusStyle(status)
    Text(
        label,
        modifier = Modifier.clip(RoundedCornerShape(6.dp)).background(bg)
            .padding(horizontal = 8.dp, vertical = 3.dp),
        color = fg,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.labelSmall,
    )
}

/**
 * Being internal, this table can be reused across the module. Several statuses collapse into one
 * label: PRICED and AUCTION_OPEN both read "En subasta", and ASSIGNED, PICKED_UP and IN_TRANSIT
 * all read "En ruta". Unknown strings go through prettyStatus and get gray colors.
 */
internal fun statusStyle(status: String): Triple<String, Color, Color> = when (status) {
    "CREATED" -> Triple("Creado", ObveniaTextSecondary, ObveniaTintGray)
    "PRICED", "AUCTION_OPEN" -> Triple("En subasta", ObveniaBlue, ObveniaTintBlue)
    "ASSIGNED", "PICKED_UP", "IN_TRANSIT" -> Triple("En ruta", ObveniaOrange, ObveniaTintOrange)
    "HELD_AT_PICKUP" -> Triple("En punto de retiro", ObveniaWarning, ObveniaTintAmber)
    "DELIVERED", "ARRIVED", "CLOSED" -> Triple("Entregado", ObveniaSuccess, ObveniaTintGreen)
    "NO_SHOW_RECEIVER" -> Triple("Receptor no apareció", ObveniaError, ObveniaTintRed)
    "RETURNED" -> Triple("Devuelto", ObveniaTextSecondary, ObveniaTintGray)
    "CANCELLED" -> Triple("Cancelado", ObveniaTextSecondary, ObveniaTintGray)
    "EXPIRED" -> Triple("Vencida", ObveniaError, ObveniaTintRed)
    else -> Triple(prettyStatus(status), ObveniaTextSecondary, ObveniaTintGray)
}

/** Estados en los que la card abre la pantalla de subastas. */
private fun hasAuction(status: String) =
    status == "AUCTION_OPEN" || status == "EXPIRED"

/** Estados con carga ya en curso/entregada → la card abre el tracking. */
private fun isTrackable(status: String) =
    status in setOf("ASSIGNED", "PICKED_UP", "IN_TRANSIT", "ARRIVED", "DELIVERED", "CLOSED")

/**
 * Returns the bar fraction between 0 and 1, rising along the delivery lifecycle. NO_SHOW_RECEIVER,
 * CANCELLED and RETURNED give 0, an empty bar. EXPIRED has no entry, so it lands in the else
 * branch at 0.08, the same as CREATED and any unknown status.
 */
private fun progressFor(status: String) = when (status) {
    "CREATED" -> 0.08f
    "PRICED" -> 0.2f
    "AUCTION_OPEN" -> 0.3f
    "ASSIGNED" -> 0.42f
    "PICKED_UP" -> 0.55f
    "IN_TRANSIT" -> 0.7f
    "ARRIVED", "HELD_AT_PICKUP" -> 0.9f
    "DELIVERED", "CLOSED" -> 1f
    "NO_SHOW_RECEIVER", "CANCELLED", "RETURNED" -> 0f
    else -> 0.08f
}

/**
 * Only shown when the shipment list is empty; its single action forwards to the same send-package
 * callback.
 */
@Composable
private fun EmptyShipments(onSendPackage: () -> Unit) {
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(ObveniaSurface)
            .border(1.5.dp, ObveniaBorder, RoundedCornerShape(16.dp)).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            Modifier.size(60.dp).clip(RoundedCornerShape(16.dp)).background(ObveniaSurfaceSunken),
            contentAlignment = Alignment.Center,
        ) { Text("📦", style = MaterialTheme.typography.titleLarge) }
        Spacer(Modifier.height(16.dp))
        Text("Aún no tienes envíos", color = ObveniaText, style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center)
        Spacer(Modifier.height(6.dp))
        Text("Crea tu primer envío y sigue su avance.", color = ObveniaTextTertiary,
            style = MaterialTheme.typography.bodySmall, textAlign = TextAlign.Center)
        Spacer(Modifier.height(16.dp))
        Box(
            Modifier.clip(RoundedCornerShape(11.dp)).background(ObveniaBlue)
                .clickable(onClick = onSendPackage)
                .padding(horizontal = 20.dp, vertical = 11.dp),
        ) { Text("Enviar un paquete", color = Color.White, style = MaterialTheme.typography.labelLarge) }
    }
}

/** Bottom nav del cliente con 3 tabs (Inicio / Envíos / Perfil). Los tabs
 *  son decorativos: no reaccionan a clics. */
@Composable
private fun ClientBottomNav() {
    // A border with a zero-radius shape draws a rectangle on all four sides, not only a top
    // divider. Inicio is hard-coded as the selected tab.
    Row(
        Modifier.fillMaxWidth().background(ObveniaSurface)
            .border(1.dp, ObveniaDivider, RoundedCornerShape(0.dp))
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top,
    ) {
        NavItem("Inicio", "🏠", true)
        NavItem("Envíos", "📦", false)
        NavItem("Perfil", "👤", false)
    }
}

/**
 * The selected flag only switches the label color and weight; the icon is drawn the same either
 * way.
 */
@Composable
private fun NavItem(label: String, icon: String, selected: Boolean) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(icon, style = MaterialTheme.typography.titleSmall)
        Text(
            label,
            color = if (selected) ObveniaBlue else ObveniaTextTertiary,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.SemiBold,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
