/*
 * Checks the client's offers screen for a shipment in auction. A helper creates and prices a
 * shipment on the stub and opens its card. The driver then places bids through Backend, and the
 * tests accept, reject, raise or cancel through the UI. Each test ends by checking the stub's
 * market state. Bids arrive while the screen is open, so their appearance is awaited by polling.
 */
package com.obvenia.feature.shipment

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.obvenia.cliente.MainActivity
import com.obvenia.stub.market
import com.obvenia.testing.Backend
import com.obvenia.testing.awaitPolled
import com.obvenia.testing.awaitText
import com.obvenia.testing.bid
import com.obvenia.testing.createShipment
import com.obvenia.testing.openCard
import com.obvenia.testing.price
import com.obvenia.testing.str
import com.obvenia.testing.tap
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OffersTest {
    private val stub = Backend.fresh()

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val client = Backend.register("+584141112233")
    private val driver = Backend.register("+584149998877", role = "DRIVER", name = "Carlos Ruiz")

    /** A shipment the client priced at $15 on the stub; the client logs in and opens its offers from the home card. */
    private fun openOffersOfAPricedShipment(): String {
        val created = Backend.createShipment(client)
        val id = created.str("shipment_id")
        // Pricing opens the auction, so the card shows the empty-offers text awaited below.
        Backend.price(client, id)
        compose.openCard("+584141112233", created.str("tracking_code"))
        compose.awaitText("Aún no hay ofertas")
        return id
    }

    /** The driver counters on the shipment's auction (OffersApi.placeBid). */
    private fun bid(id: String, cents: Int) {
        // Reads the auction id from the client's view of the shipment, then bids [cents] as a
        // counter with the driver's token.
        Backend.bid(driver, Backend.call("GET", "shipments/$id/auction", token = client).jsonObject.str("id"), cents, "COUNTER")
    }

    @Test
    fun aDriversBidShowsUpAndAcceptingItAssignsTheShipment() {
        val id = openOffersOfAPricedShipment()
        bid(id, 1800)
        compose.awaitPolled("Carlos Ruiz")
        // 1800 cents shown as $18. The dollar sign is escaped in the Kotlin string.
        compose.awaitText("\$18")
        compose.tap("Aceptar")
        compose.awaitText("¡Asignado!")
        val shipment = stub.market.shipments.getValue(id)
        assertEquals("ASSIGNED", shipment.status)
        assertEquals("Carlos Ruiz", shipment.driver?.fullName)
        // Accepting sets the shipment's price to the bid, 1800, in place of the 1500 asked.
        assertEquals(1800, shipment.priceCents)
    }

    @Test
    fun rejectingABid_thenRaisingThePrice() {
        val id = openOffersOfAPricedShipment()
        bid(id, 2500)
        compose.awaitPolled("Carlos Ruiz")
        compose.tap("Rechazar")
        compose.awaitText("Aún no hay ofertas")
        // The rejected bid stays in the stub with its status changed, while the screen returns to
        // its empty state.
        assertEquals("REJECTED", stub.market.bids.single().status)

        compose.tap("Subir mi oferta")
        compose.awaitText("¿Cuánto ofreces?")
        // One step up from 1500 cents gives the 1600 checked below.
        compose.tap("+")
        compose.tap("Publicar solicitud")
        compose.awaitText("Aún no hay ofertas")
        val shipment = stub.market.shipments.values.single()
        assertEquals(1600, shipment.priceCents)
        // Raising keeps the same single shipment and puts it back in auction.
        assertEquals("AUCTION_OPEN", shipment.status)
    }

    @Test
    fun cancellingTheShipment() {
        val id = openOffersOfAPricedShipment()
        compose.tap("Cancelar envío")
        compose.awaitText("¿Cancelar el envío?")
        compose.tap("Sí, cancelar")
        // Back home, the list shows it cancelled.
        compose.awaitText("Cancelado")
        assertEquals("CANCELLED", stub.market.shipments.getValue(id).status)
    }
}
