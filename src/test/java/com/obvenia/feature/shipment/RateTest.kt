/*
 * Checks the rating screen for a delivered shipment. A @Before step has the driver pick up and
 * deliver through Backend, then opens the rating from tracking. Each test submits from there and
 * reads the driver's average from the stub.
 */
package com.obvenia.feature.shipment

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.obvenia.cliente.MainActivity
import com.obvenia.stub.market
import com.obvenia.testing.Backend
import com.obvenia.testing.awaitText
import com.obvenia.testing.deliver
import com.obvenia.testing.openTracking
import com.obvenia.testing.pickedUpShipment
import com.obvenia.testing.str
import com.obvenia.testing.tap
import com.obvenia.testing.type
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

private const val CLIENT = "+584141234567"
private const val DRIVER = "+584149876543"

@RunWith(RobolectricTestRunner::class)
class RateTest {
    private val stub = Backend.fresh()

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val client = Backend.register(CLIENT)
    private val driver = Backend.register(DRIVER, role = "DRIVER", name = "Carlos Ruiz")
    /**
     * Looked up on every read. single throws unless exactly one account has the driver's phone.
     */
    private val driverId get() = stub.accounts.single { it.phone == DRIVER }.id

    /** A shipment delivered to the receiver; the client opens its tracking and the rating. */
    @Before
    fun deliveredShipmentOpensItsRating() {
        val shipment = Backend.pickedUpShipment(client, driver)
        // Delivery needs the shipment's PIN, as returned when the shipment was set up.
        Backend.deliver(driver, shipment.str("shipment_id"), shipment.str("pin"))
        compose.openTracking(CLIENT, shipment.str("tracking_code"))
        compose.awaitText("Calificar al chofer")
        compose.tap("Calificar al chofer")
        compose.awaitText("Califica tu envío")
    }

    @Test
    fun aRatingReachesTheStubAndChangesTheDriversAverage() {
        // The fourth star (index 3) is a rating of 4, so one rating makes the average 4.0.
        compose.onAllNodesWithText("★")[3].performClick()
        compose.tap("Puntual")
        compose.type(0, "Llegó a tiempo")
        compose.tap("Enviar calificación")
        // Sending returns to home.
        compose.awaitText("Envíos activos")
        assertEquals(4.0, stub.market.ratingAvg(driverId))
    }

    @Test
    fun ratingWithoutStarsShowsItsMessage() {
        compose.tap("Enviar calificación")
        compose.awaitText("Toca una estrella para calificar")
        // Nothing was stored, so the stub has no average and returns null.
        assertEquals(null, stub.market.ratingAvg(driverId))
    }
}
