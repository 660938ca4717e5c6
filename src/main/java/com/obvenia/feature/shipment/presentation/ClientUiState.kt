/*
 * Holds one immutable snapshot of the client shipment screens: the shipment list, the package form
 * and its price quote, the prohibited-items dialog, the offer being published, the bids on the
 * resulting auction, and auction cancellation. Each update produces a new copy of the data class.
 * The computed properties turn the raw weight text into a number and gate the form on every
 * required field being filled in.
 */
package com.obvenia.feature.shipment.presentation

import com.obvenia.feature.shipment.domain.ActiveAuctionShipment
import com.obvenia.feature.shipment.domain.ClientShipment
import com.obvenia.feature.shipment.domain.OfferBid
import com.obvenia.feature.shipment.domain.OfferMode
import com.obvenia.feature.shipment.domain.PackageSize
import com.obvenia.feature.shipment.domain.PricingQuote
import com.obvenia.feature.shipment.domain.ProhibitedDoc
import com.obvenia.feature.shipment.domain.ShipmentAuction

/** Estado del flujo de envío de paquete. Usa `origin`/`destination`. */
data class ClientUiState(
    val shipments: List<ClientShipment> = emptyList(),
    val loadingList: Boolean = false,
    val listError: String? = null,
    // C3 — datos del paquete
    val origin: String? = null,
    val destination: String? = null,
    val weightText: String = "1",
    val size: PackageSize = PackageSize.M,
    val declaredContent: String = "",
    val prohibitedAccepted: Boolean = false,
    val motorized: Boolean = false,
    val receiverName: String = "",
    val receiverPhone: String = "+58",
    // C3 — cotización
    val quote: PricingQuote? = null,
    val quoting: Boolean = false,
    val routeNotCovered: Boolean = false,
    val c3Error: String? = null,
    // prohibidos
    val prohibitedDoc: ProhibitedDoc? = null,
    val prohibitedDialogOpen: Boolean = false,
    // oferta + publicación
    val offerCents: Int = 0,
    val mode: OfferMode = OfferMode.OPEN_BIDDING,
    val publishing: Boolean = false,
    val publishError: String? = null,
    val publishedCode: String? = null,
    // subasta
    val createdShipmentId: String? = null,
    val createdTrackingCode: String? = null,
    val activeShipment: ActiveAuctionShipment? = null,
    val auction: ShipmentAuction? = null,
    val offers: List<OfferBid> = emptyList(),
    val offersLoading: Boolean = false,
    val offersError: String? = null,
    val bidActionBusy: String? = null,
    // cancelar subasta
    val cancelConfirmOpen: Boolean = false,
    val cancelling: Boolean = false,
    val cancelError: String? = null,
    val cancelDone: Boolean = false,
) {
    /**
     * Commas become dots, so "1,5" parses as 1.5. Text that still isn't a number gives null.
     */
    val parsedWeight get() = weightText.replace(',', '.').toDoubleOrNull()
    /**
     * Never below 0.1 and never null. Unparseable text falls back to 1.0, and "0" or "-2" are
     * raised to 0.1.
     */
    val weightKg get() = (parsedWeight ?: 1.0).coerceAtLeast(0.1)
    /**
     * Stricter than weightKg, which always yields a number. Here blank, unparseable or
     * non-positive text is rejected, so "0" is invalid even though weightKg reports 0.1 for it.
     */
    val weightValid get() = weightText.isNotBlank() && (parsedWeight ?: 0.0) > 0.0

    /**
     * Also needs a covered route and a loaded quote. The phone must start with "+" and be
     * longer than 3 characters, so the default "+58" alone fails.
     */
    val c3Valid get() =
        origin != null && destination != null && origin != destination &&
            !routeNotCovered && quote != null &&
            weightValid &&
            declaredContent.isNotBlank() &&
            prohibitedAccepted &&
            receiverName.isNotBlank() &&
            receiverPhone.length > 3 && receiverPhone.startsWith("+")
}
