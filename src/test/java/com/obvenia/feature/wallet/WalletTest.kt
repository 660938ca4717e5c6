/*
 * Checks the driver's wallet screen by storing a session and setting WalletFlow directly as the
 * activity's content. One test first builds a confirmed payment through Backend calls: assignment,
 * the client's reference and the driver's confirmation. The other shows the wallet for a client,
 * whom the stub refuses.
 */
package com.obvenia.feature.wallet

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.obvenia.cliente.MainActivity
import com.obvenia.core.ui.theme.ObveniaTheme
import com.obvenia.feature.wallet.presentation.WalletFlow
import com.obvenia.stub.market
import com.obvenia.testing.Backend
import com.obvenia.testing.assignedShipment
import com.obvenia.testing.awaitText
import com.obvenia.testing.payReference
import com.obvenia.testing.savePaymentMethod
import com.obvenia.testing.str
import com.obvenia.testing.storeSession
import kotlinx.serialization.json.JsonObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

private const val CLIENT = "+584141112233"
private const val DRIVER = "+584149998877"

/** Job 18, the driver's wallet, set as MainActivity's content (no screen of this app leads to it). */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    private val stub = Backend.fresh()

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun showWallet(phone: String, token: String) {
        // The session goes in first, so the flow set next finds the token.
        storeSession(compose.activity, phone, token)
        // The navigation callbacks do nothing, so the tests never leave the wallet.
        compose.activity.setContent { ObveniaTheme { WalletFlow(onGoHome = {}, onGoAssignments = {}, onGoProfile = {}) } }
    }

    @Test
    fun theWalletShowsTheBalanceAndTheEntriesOfAConfirmedPayment() {
        val client = Backend.register(CLIENT)
        val driver = Backend.register(DRIVER, role = "DRIVER").also { Backend.savePaymentMethod(it) }
        val id = Backend.assignedShipment(client, driver).str("shipment_id")
        Backend.payReference(client, id, "00123456")
        Backend.call("POST", "shipments/$id/payment/confirm", JsonObject(emptyMap()), driver)

        // Register returned the driver's token, used here as the session token.
        showWallet(DRIVER, driver)
        // $15 paid, less the 10 % commission.
        compose.awaitText("\$13,50")
        val code = stub.market.shipments.getValue(id).code
        // The credit and the commission are listed as separate entries, each tagged with the
        // shipment code.
        for (text in listOf("Abono viaje #$code", "+\$15", "Comisión #$code", "−\$1,50")) compose.awaitText(text)
    }

    @Test
    fun theWalletShowsTheErrorWhenTheStubRefuses() {
        // The stub keeps wallets for drivers only and refuses a client (403).
        showWallet(CLIENT, Backend.register(CLIENT))
        compose.awaitText("HTTP 403 Client Error")
        compose.awaitText("Reintentar")
    }
}
