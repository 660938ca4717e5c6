/*
 * Checks the package form up to publishing. Tests register a client on the stub, log in, fill the
 * form and walk to the price screen. Some wrap the stub's dispatcher to answer one quote late or
 * to fail one request. Assertions read the screen texts and the stub's single shipment.
 */
package com.obvenia.feature.shipment

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.obvenia.cliente.MainActivity
import com.obvenia.stub.market
import com.obvenia.testing.Backend
import com.obvenia.feature.shipment.presentation.dollars
import com.obvenia.testing.answerLate
import com.obvenia.testing.awaitLate
import com.obvenia.testing.awaitText
import com.obvenia.testing.createShipment
import com.obvenia.testing.fillPackageForm
import com.obvenia.testing.logIn
import com.obvenia.testing.tap
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SendPackageTest {
    private val stub = Backend.fresh()

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun homeListsAShipmentMadeOnTheStub() {
        // The tracking code is read as a JSON element, whose toString keeps the quotes that trim
        // removes.
        val code = Backend.createShipment(Backend.register(PHONE)).getValue("tracking_code").toString().trim('"')
        compose.logIn(PHONE)
        compose.awaitText("#$code")
        compose.awaitText("Creado")
    }

    @Test
    fun theFormReachesThePriceScreen() {
        Backend.register(PHONE)
        compose.logIn(PHONE)
        compose.fillPackageForm("Punto Fijo", "Coro")
        compose.tap("Continuar a precio")
        compose.awaitText("¿Cuánto ofreces?")
        // Only the start of the range text is matched, since its amounts depend on the quote.
        compose.awaitText("Rango de referencia", substring = true)
    }

    @Test
    fun aLateQuoteForTheFirstWeightDoesNotReplaceTheCurrentOne() {
        Backend.register(PHONE)
        // The request carrying weight_declared=1.0 is answered late, and awaitLate waits for that
        // answer before the test moves on.
        val late = Backend.answerLate("weight_declared=1.0&")
        compose.logIn(PHONE)
        compose.fillPackageForm("Punto Fijo", "Coro")
        compose.awaitLate(late)
        compose.tap("Continuar a precio")
        // The 2 kg quote: $6.50, range $4.55 – $9.75 (the 1 kg one is $4.20 – $9).
        compose.awaitText("Rango de referencia: ${dollars(455)} – ${dollars(975)}")
    }

    @Test
    fun anUncoveredRouteShowsItsBanner() {
        Backend.register(PHONE)
        compose.logIn(PHONE)
        compose.fillPackageForm("Caracas", "Maracaibo")
        // The banner already shows on the form, before any tap.
        compose.awaitText("Ruta no disponible hoy")
        compose.tap("Continuar a precio")
        compose.awaitText("Esa ruta no está cubierta hoy")
    }

    @Test
    fun publishingCreatesOneShipmentWithThePrice_andARetryPricesTheSameOne() {
        Backend.register(PHONE)
        // The first POST shipments/{id}/price fails as an unreachable server would; the rest reach the stub.
        failFirstPriceStep()
        compose.logIn(PHONE)
        compose.fillPackageForm("Punto Fijo", "Coro")
        compose.tap("Continuar a precio")
        compose.awaitText("¿Cuánto ofreces?")
        compose.tap("+")
        compose.tap("Publicar solicitud")
        // The error text from the 503 body appears, and publishing can be tapped again.
        compose.awaitText("Servicio no disponible")
        compose.tap("Publicar solicitud")
        compose.awaitText("Aún no hay ofertas")
        // single holds because the retry priced the shipment made by the first attempt and created
        // no second one.
        val shipment = stub.market.shipments.values.single()
        assertEquals("AUCTION_OPEN", shipment.status)
        // The offer was seeded from the first quote (1 kg, M, Punto Fijo → Coro: $6) and raised one step.
        assertEquals(700, shipment.priceCents)
    }

    private fun failFirstPriceStep() {
        val server = Backend.server
        // Replaces the stub's dispatcher for this test. Every request except the first matching
        // one is passed to the stub unchanged.
        server.dispatcher = object : Dispatcher() {
            var failed = false
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (!failed && request.method == "POST" && request.path!!.endsWith("/price")) {
                    // Set before answering, so any later price POST, such as the retry, reaches
                    // the stub.
                    failed = true
                    MockResponse().setResponseCode(503).setBody("""{"error":"Servicio no disponible"}""")
                } else stub.dispatch(request)
        }
    }

    private companion object {
        const val PHONE = "+584141112233"
    }
}
