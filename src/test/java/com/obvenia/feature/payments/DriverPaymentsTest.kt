/*
 * Tests the driver's payment profile and pending-payments list against the stub. The driver is
 * registered in a field initializer, so the account exists before any test body runs. The profile
 * test saves a payment method after one rejected attempt. The pending test pays two shipments by
 * reference, one of them while the section is already showing, and then confirms a payment.
 */
package com.obvenia.feature.payments

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.obvenia.cliente.MainActivity
import com.obvenia.core.ui.theme.ObveniaTheme
import com.obvenia.feature.payments.presentation.DriverProfileScreen
import com.obvenia.feature.payments.presentation.PendingPaymentsSection
import com.obvenia.stub.market
import com.obvenia.stub.payments
import com.obvenia.testing.Backend
import com.obvenia.testing.assignedShipment
import com.obvenia.testing.awaitNoText
import com.obvenia.testing.awaitPolled
import com.obvenia.testing.awaitText
import com.obvenia.testing.payReference
import com.obvenia.testing.savePaymentMethod
import com.obvenia.testing.str
import com.obvenia.testing.storeSession
import com.obvenia.testing.tap
import com.obvenia.testing.type
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

private const val CLIENT = "+584141112233"
private const val DRIVER = "+584149998877"

/**
 * Jobs 16 and 17, the driver's payment profile and pending payments: no screen of this app leads
 * to them, so each is set as MainActivity's content with a DRIVER session stored in the app.
 */
@RunWith(RobolectricTestRunner::class)
class DriverPaymentsTest {
    private val stub = Backend.fresh()

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val driver = Backend.register(DRIVER, role = "DRIVER", name = "Carlos Ruiz")

    @Test
    fun theProfileSavesAMethodAndRejectsAnEmptyField() {
        storeSession(compose.activity, DRIVER, driver)
        compose.activity.setContent { ObveniaTheme { DriverProfileScreen(onBack = {}) } }
        compose.awaitText("Carlos Ruiz")
        compose.tap("Configurar")
        compose.tap("Elige tu banco")
        compose.tap("Banesco")
        compose.type(0, "04141234567")
        // Field 1 is cleared so the save hits the required-fields check, and the stub must still
        // hold no method.
        compose.type(1, "")
        compose.tap("Guardar")
        compose.awaitText("Banco, teléfono y cédula son obligatorios")
        assertTrue(stub.payments.methods.isEmpty())

        compose.type(1, "V-20111222")
        compose.tap("Guardar")
        // Once saved, the profile shows the chosen bank with its code, and the ID as typed.
        compose.awaitText("0134 · Banesco")
        compose.awaitText("V-20111222")
        // The stub is read inside synchronized(stub), and the wait gives up after ten seconds,
        // because the save may still be in flight when the text shows.
        compose.waitUntil(10_000) { synchronized(stub) { stub.payments.methods.isNotEmpty() } }
        val method = synchronized(stub) { stub.payments.methods.values.single() }
        // The saved method holds the bank's code rather than its name, plus the phone and ID as
        // typed.
        assertEquals(listOf("0134", "04141234567", "V-20111222"), listOf("bank_code", "phone", "national_id").map { method[it]!!.jsonPrimitive.content })
    }

    @Test
    fun aPendingPaymentIsConfirmedAndLeavesTheList() {
        val client = Backend.register(CLIENT)
        Backend.savePaymentMethod(driver)
        // Two shipments between the same client and driver; the destructuring takes their two ids
        // in order.
        val (first, second) = List(2) { Backend.assignedShipment(client, driver).str("shipment_id") }
        // Builds a card's text from the stub's tracking code and a reference; for example,
        // card(first, "111") is the first shipment's code followed by "ref 111".
        fun card(id: String, ref: String) = "#${stub.market.shipments.getValue(id).code} · ref $ref"

        Backend.payReference(client, first, "111")
        storeSession(compose.activity, DRIVER, driver)
        compose.activity.setContent { ObveniaTheme { Column { PendingPaymentsSection() } } }
        compose.awaitText(card(first, "111"))
        // The section polls: a payment registered while it shows comes in.
        Backend.payReference(client, second, "222")
        compose.awaitPolled(card(second, "222"))

        // Taps the first Confirmar button, and the checks that follow show it belonged to the
        // first shipment's card.
        compose.onAllNodesWithText("Confirmar")[0].performClick()
        compose.awaitNoText(card(first, "111"))
        compose.awaitText(card(second, "222"))
        // On the stub, the first shipment's payment is now CONFIRMED.
        assertEquals("CONFIRMED", stub.payments.payments.getValue(first).status)
    }
}
