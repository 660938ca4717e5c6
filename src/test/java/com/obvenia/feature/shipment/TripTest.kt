/*
 * Checks trip requests in the client app: shared-seat and exclusive forms, a late quote, and a
 * seat limit reached only by setting a screen directly. It also covers bidding, assignment,
 * payment and cancellation. Helpers either walk the home trip card to a quote or build a priced
 * exclusive trip on the stub. Tests then read the stub's trip, the fields of its stored request
 * body and its payments.
 */
package com.obvenia.feature.shipment

import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import com.obvenia.cliente.MainActivity
import com.obvenia.feature.shipment.presentation.C3TripExclusiveScreen
import com.obvenia.feature.shipment.presentation.TripViewModel
import com.obvenia.stub.Trip
import com.obvenia.stub.market
import com.obvenia.stub.payments
import com.obvenia.testing.Backend
import com.obvenia.testing.answerLate
import com.obvenia.testing.awaitLate
import com.obvenia.testing.awaitNoText
import com.obvenia.testing.awaitPolled
import com.obvenia.testing.awaitText
import com.obvenia.testing.bid
import com.obvenia.testing.logIn
import com.obvenia.testing.openCard
import com.obvenia.testing.pricedTrip
import com.obvenia.testing.savePaymentMethod
import com.obvenia.testing.tap
import com.obvenia.testing.type
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

private const val CLIENT = "+584141112233"
private const val DRIVER = "+584149998877"

@RunWith(RobolectricTestRunner::class)
class TripTest {
    private val stub = Backend.fresh()

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /** Logs [CLIENT] in, opens the home's trip card showing [card] and picks Caracas → Maracaibo until quoted. */
    private fun askForTrip(card: String) {
        compose.logIn(CLIENT)
        // The card must be on screen before it can be tapped.
        compose.awaitText(card)
        compose.tap(card)
        for (city in listOf("Caracas", "Maracaibo")) {
            // Index 0 each round, the first node still reading "Elige ciudad", scrolled into view
            // before the click.
            compose.onAllNodesWithText("Elige ciudad")[0].performScrollTo().performClick()
            compose.tap(city)
            // The next round starts only once no node shows "Punto Fijo".
            compose.awaitNoText("Punto Fijo")
        }
        // Reached once both cities are set and the quote is shown.
        compose.awaitText("Duración estimada del viaje")
    }

    /** An exclusive trip Caracas → Maracaibo asked for by [CLIENT] (registered here) and priced at $80. */
    private fun pricedTrip(): Trip = stub.market.trips.getValue(Backend.pricedTrip(Backend.register(CLIENT)))

    /** Taps the first counter's "+" (the seats). */
    private fun addSeat() = compose.onAllNodesWithText("+")[0].performScrollTo().performClick()

    /**
     * Reads a field of the request body the stub stored. !! throws if the app did not send the
     * field, and jsonPrimitive throws if the field is not a primitive.
     */
    private fun Trip.field(key: String) = body[key]!!.jsonPrimitive

    @Test
    fun aSharedSeatTripIsPublishedWithItsSeatsAndPrice() {
        Backend.register(CLIENT)
        askForTrip("Puesto en el carro")
        // One added seat makes two.
        addSeat()
        compose.tap("Continuar a precio")
        // The quote for two seats: (200 + 700 km × 3) × 2 = 4600 cents, $23 a seat.
        compose.awaitText("≈ \$23 por puesto (2 puestos)")
        compose.tap("Publicar solicitud")
        compose.awaitText("Aún no hay ofertas")
        val trip = stub.market.trips.values.single()
        assertEquals("SHARED_SEAT", trip.field("type").content)
        assertEquals(2, trip.field("seats_requested").int)
        // The total for both seats, not the per-seat price.
        assertEquals(4600, trip.priceCents)
        assertEquals("AUCTION_OPEN", trip.status)
    }

    @Test
    fun aLateQuoteForFewerSeatsDoesNotReplaceTheCurrentOne() {
        Backend.register(CLIENT)
        askForTrip("Puesto en el carro")
        // The two-seat quote request is answered late. The second tap asks for three seats, and
        // awaitLate waits for the late answer before continuing.
        val late = Backend.answerLate("seats=2")
        addSeat()
        addSeat()
        compose.awaitLate(late)
        compose.tap("Continuar a precio")
        // The three-seat quote: (200 + 700 km × 3) × 3 = 6900 cents (the two-seat one would give $15,33).
        compose.awaitText("≈ \$23 por puesto (3 puestos)")
    }

    @Test
    fun anExclusiveTripSendsItsStopsAndNote() {
        Backend.register(CLIENT)
        askForTrip("Carro completo")
        // onNode needs exactly one toggleable node. Its effect is checked below as stops_requested
        // 1.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.type(2, "Llevo una nevera pequeña")
        compose.tap("Continuar a precio")
        compose.tap("Publicar solicitud")
        compose.awaitText("Aún no hay ofertas")
        val trip = stub.market.trips.values.single()
        assertEquals("EXCLUSIVE", trip.field("type").content)
        assertEquals(1, trip.field("stops_requested").int)
        assertEquals("Llevo una nevera pequeña", trip.field("driver_note").content)
    }

    /**
     * No screen leads to this message: the exclusive counter stops at 4 and a new draft starts at 1
     * seat. Six seats reach an exclusive draft only by raising the price of an exclusive trip after a
     * six-seat shared form, and that price screen goes back to the offers; so the draft is then set
     * on the exclusive screen as the content.
     */
    @Test
    fun tooManySeatsForExclusiveShowsTheMessage() {
        // A priced exclusive trip on the stub, so its card is on home to return to.
        val trip = pricedTrip()
        askForTrip("Puesto en el carro")
        // Five taps from 1 seat give the six persons awaited.
        repeat(5) { addSeat() }
        compose.awaitText("6 personas")
        // Back to home, then into the exclusive trip's card.
        compose.tap("‹")
        compose.tap("#${trip.code}")
        compose.awaitText("Subir mi oferta")
        compose.tap("Subir mi oferta")
        compose.awaitText("¿Cuánto ofreces?")
        // The activity-scoped view model still holds the six-seat draft from the shared form.
        val vm = ViewModelProvider(compose.activity)[TripViewModel::class.java]
        // The screen gets that state and view model directly, and the two empty lambdas make its
        // navigation do nothing.
        compose.activity.setContent { C3TripExclusiveScreen(vm.state.collectAsState().value, vm, {}, {}) }
        compose.tap("Continuar a precio")
        // 6 passengers exceed the exclusive limit of 4, so continuing shows this text.
        compose.awaitText("Máximo 4 pasajeros en exclusivo")
    }

    @Test
    fun aBidIsAcceptedTheTripShowsAsAssignedAndItIsPaid() {
        val trip = pricedTrip()
        // The payment method is saved with the driver's phone, for the payment step later.
        val driver = Backend.register(DRIVER, role = "DRIVER", name = "Carlos Rivas").also { Backend.savePaymentMethod(it, phone = DRIVER) }
        // Bids 8000 cents, the same $80 the trip was priced at.
        Backend.bid(driver, trip.auction!!.id, 8000)
        compose.openCard(CLIENT, trip.code)
        compose.awaitPolled("Carlos Rivas")
        compose.tap("Aceptar")
        // The message names the driver and the trip code once the stub reports the trip assigned.
        compose.awaitPolled("Carlos Rivas tomó tu viaje exclusivo ${trip.code}.")
        assertEquals("ASSIGNED", trip.status)
        compose.tap("Pagar con Pago Móvil")
        compose.awaitText("Número de referencia")
        compose.type(0, "00123456")
        compose.tap("Ya pagué · enviar referencia")
        compose.awaitText("Esperando confirmación")
        // The payment is stored under the trip's id.
        assertEquals("00123456", stub.payments.payments.getValue(trip.id).reference)
    }

    @Test
    fun aTripIsCancelled() {
        val trip = pricedTrip()
        compose.openCard(CLIENT, trip.code)
        compose.awaitText("Aún no hay ofertas")
        compose.tap("Cancelar viaje")
        compose.tap("Sí, cancelar")
        compose.awaitText("Cancelado")
        assertEquals("CANCELLED", trip.status)
    }
}
