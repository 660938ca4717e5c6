/*
 * Runs the client app under Robolectric against a fresh in-process stub and checks the payment
 * flow end to end. Each test builds an assigned shipment or trip through Backend calls and drives
 * the screens through the compose helpers. It then reads the stub's payment records and has the
 * driver confirm through a direct Backend call. Each test gets a new stub and a new activity. The
 * client and driver are registered while the class is constructed, before the rule launches
 * MainActivity.
 */
package com.obvenia.feature.payments

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import com.obvenia.cliente.MainActivity
import com.obvenia.stub.Trip
import com.obvenia.stub.market
import com.obvenia.stub.payments
import com.obvenia.testing.Backend
import com.obvenia.testing.assignedShipment
import com.obvenia.testing.assignedTrip
import com.obvenia.testing.awaitPolled
import com.obvenia.testing.awaitText
import com.obvenia.testing.openCard
import com.obvenia.testing.openTracking
import com.obvenia.testing.savePaymentMethod
import com.obvenia.testing.str
import com.obvenia.testing.tap
import com.obvenia.testing.type
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

private const val CLIENT = "+584141112233"
private const val DRIVER = "+584149998877"

/** Job 13: the client pays the assigned driver by Pago Móvil, for a shipment or a trip. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    /**
     * Declared first, because properties initialize in declaration order and the registrations
     * below go to this stub.
     */
    private val stub = Backend.fresh()

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val client = Backend.register(CLIENT)
    /**
     * The driver saves a payment method on registration, and the payment screen is expected to
     * show its bank line. Register's result is the token that later calls pass.
     */
    private val driver = Backend.register(DRIVER, role = "DRIVER", name = "Carlos Ruiz").also { Backend.savePaymentMethod(it) }

    /** Logs the client in and opens the payment of its shipment, assigned at $15, from home → tracking. */
    private fun openShipmentPayment(): String {
        val shipment = Backend.assignedShipment(client, driver)
        compose.openTracking(CLIENT, shipment.str("tracking_code"))
        compose.tap("Pagar ›")
        // The driver's Pago Móvil and $15 at the stub's BCV rate of 36,50.
        compose.awaitText("Ya pagué · enviar referencia")
        compose.awaitText("0102 · Banco de Venezuela")
        // 15 dollars × 36,50 = 547,50, written in the comma-decimal format the screen uses.
        compose.awaitText("Bs 547,50")
        return shipment.str("shipment_id")
    }

    @Test
    fun theClientsReferenceTurnsConfirmedOnceTheDriverConfirms() {
        val id = openShipmentPayment()
        compose.type(0, "00123456")
        compose.tap("Ya pagué · enviar referencia")
        compose.awaitText("Esperando confirmación")
        // The reference reached the stub, stored under the shipment id.
        assertEquals("00123456", stub.payments.payments.getValue(id).reference)

        // The driver confirms with its own token, outside the app, so the screen can only learn of
        // it on a later poll.
        Backend.call("POST", "shipments/$id/payment/confirm", JsonObject(emptyMap()), driver)
        compose.awaitPolled("¡Pago confirmado!")
    }

    @Test
    fun aBlankReferenceIsNotSent() {
        openShipmentPayment()
        // Whitespace only, so the tap must not send anything.
        compose.type(0, "   ")
        compose.tap("Ya pagué · enviar referencia")
        // A send would leave the button busy (disabled) or, once the stub refused it, an error.
        compose.onNodeWithText("Ya pagué · enviar referencia").assertIsEnabled()
        compose.onAllNodesWithText("HTTP", substring = true).assertCountEquals(0)
        assertTrue(stub.payments.payments.isEmpty())
    }

    @Test
    fun aTripPaymentUsesTheTripEndpoints() {
        val id = Backend.assignedTrip(client, driver, cents = 8000)
        compose.openCard(CLIENT, stub.market.trips.getValue(id).code)
        compose.awaitText("Pagar con Pago Móvil")
        compose.tap("Pagar con Pago Móvil")
        compose.awaitText("Paga tu viaje")
        // 8000 cents is $80, and 80 × 36,50 = 2.920,00, with a dot grouping the thousands.
        compose.awaitText("Bs 2.920,00")
        compose.type(0, "777888")
        compose.tap("Ya pagué · enviar referencia")
        compose.awaitText("Esperando confirmación")
        // Trip payments sit in the same map as shipment payments, keyed by the trip id. A Trip
        // deal shows that the trip endpoint was called.
        assertTrue(stub.payments.payments.getValue(id).deal is Trip)

        Backend.call("POST", "trips/$id/payment/confirm", JsonObject(emptyMap()), driver)
        compose.awaitPolled("¡Pago confirmado!")
    }
}
