/*
 * Checks the tracking screen as the client sees it while the driver acts on the stub: passing a
 * checkpoint, uploading an evidence photo and delivering. It also checks the share sheet for a
 * shipment created through the app. Changes made through Backend after the screen opened appear
 * only by polling. Some tests wrap the stub's dispatcher or read the activity's view model to see
 * what was requested and loaded.
 */
package com.obvenia.feature.shipment

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import com.obvenia.cliente.MainActivity
import com.obvenia.feature.shipment.presentation.C6TrackingViewModel
import com.obvenia.stub.market
import com.obvenia.testing.Backend
import com.obvenia.testing.assign
import com.obvenia.testing.awaitPolled
import com.obvenia.testing.awaitText
import com.obvenia.testing.deliver
import com.obvenia.testing.fillPackageForm
import com.obvenia.testing.logIn
import com.obvenia.testing.openTracking
import com.obvenia.testing.passCheckpoint
import com.obvenia.testing.pickedUpShipment
import com.obvenia.testing.str
import com.obvenia.testing.tap
import com.obvenia.testing.uploadEvidence
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import javax.imageio.ImageIO
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

private const val CLIENT = "+584141234567"
private const val DRIVER = "+584149876543"

@RunWith(RobolectricTestRunner::class)
class TrackingTest {
    private val stub = Backend.fresh()

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val client = Backend.register(CLIENT)
    private val driver = Backend.register(DRIVER, role = "DRIVER", name = "Carlos Ruiz")

    @Test
    fun trackingShowsACheckpointTheDriverPassed() {
        val shipment = Backend.pickedUpShipment(client, driver)
        compose.openTracking(CLIENT, shipment.str("tracking_code"))
        compose.awaitText("Carlos Ruiz")
        compose.awaitText("Toyota Corolla Blanco · AB123CD")
        val passedAt = Instant.parse("2025-05-06T14:30:00Z")
        Backend.passCheckpoint(driver, shipment.str("shipment_id"), sequence = 1, passedAt = passedAt)
        // The expected text is formatted in the default time zone, so the check holds in any zone
        // the machine is set to.
        compose.awaitPolled(DateTimeFormatter.ofPattern("dd/MM HH:mm").withZone(ZoneId.systemDefault()).format(passedAt))
    }

    @Test
    fun anEvidencePhotoIsRequestedAndShown() {
        val shipment = Backend.pickedUpShipment(client, driver)
        val id = shipment.str("shipment_id")
        // Uploads the generated JPEG as the driver. The key it returns is handed to deliver as
        // that delivery's evidence.
        val key = Backend.uploadEvidence(driver, id, jpeg())
        Backend.deliver(driver, id, shipment.str("pin"), listOf(key))
        // Recording starts before the screen opens, so the photo request is caught.
        val paths = recordPaths()
        compose.openTracking(CLIENT, shipment.str("tracking_code"))
        // The photo came from the stub and was decoded: Coil keeps only images it loaded.
        val loader = ViewModelProvider(compose.activity)[C6TrackingViewModel::class.java].imageLoader
        // The cache key checked is the photo's full URL on the stub, evidence index 0.
        val url = "${Backend.url}/v1/shipments/$id/evidence/0"
        // memoryCache!! throws if the loader has none. The wait lasts at most ten seconds.
        compose.waitUntil(10_000) { loader.memoryCache!!.keys.any { it.key == url } }
        // The photo request went through the wrapped dispatcher to the stub.
        assertTrue("/v1/shipments/$id/evidence/0" in paths)
        // The photo row scrolls sideways inside the screen's vertical scroll; the row is scrolled into view.
        val photo = compose.onNodeWithContentDescription("Foto de evidencia", substring = true)
        photo.onParent().performScrollTo()
        photo.assertIsDisplayed()
    }

    @Test
    fun theShareSheetCarriesThePublicLinkAndPin() {
        // Created through the app, so the device holds the PIN.
        compose.logIn(CLIENT)
        compose.fillPackageForm("Punto Fijo", "Coro")
        compose.tap("Continuar a precio")
        compose.awaitText("¿Cuánto ofreces?")
        compose.tap("Publicar solicitud")
        compose.awaitText("Aún no hay ofertas")
        val shipment = stub.market.shipments.values.single()
        // The shipment is assigned on the stub with both tokens, outside the app and without a
        // bid.
        Backend.assign(client, driver, shipment.id)
        // The card changes only on a later poll.
        compose.awaitPolled("Ver seguimiento")
        compose.tap("Ver seguimiento")
        compose.awaitText("Compartir seguimiento")
        compose.tap("Compartir seguimiento")
        val app = shadowOf(compose.activity.application)
        // The share sheet is started as an activity, which Robolectric records without showing.
        // The test waits up to ten seconds for it.
        compose.waitUntil(10_000) { app.peekNextStartedActivity() != null }
        val chooser = app.nextStartedActivity
        // A chooser carries the shared intent in EXTRA_INTENT, and that intent's EXTRA_TEXT holds
        // the message.
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // Public code: the tracking code after its first '-', then '-' and the share token in
        // upper case.
        val code = "${shipment.code.substringAfter('-')}-${shipment.shareToken.uppercase()}"
        // The PIN travels in the fragment after '#'. The full text is passed as the failure
        // message.
        assertTrue(text, "${Backend.url}/t/$code#pin=${shipment.pin}" in text)
        assertTrue(text, "Tu PIN de entrega es ${shipment.pin}" in text)
    }

    /** The paths of the requests the stub gets from now on. */
    private fun recordPaths(): MutableList<String> {
        // Synchronized because the server calls the dispatcher on its own threads while the test
        // thread reads the list.
        val paths = java.util.Collections.synchronizedList(mutableListOf<String>())
        val server = Backend.server
        server.dispatcher = object : Dispatcher() {
            // Each request still gets the stub's response, and its path is added after the stub
            // answered.
            override fun dispatch(request: RecordedRequest) = stub.dispatch(request).also { paths += request.path!! }
        }
        return paths
    }

    /** A small JPEG, as a phone's camera would give. */
    private fun jpeg(): ByteArray = ByteArrayOutputStream().also { out ->
        val image = BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB)
        // One flat colour fills the whole 32 × 24 image.
        image.createGraphics().apply { color = java.awt.Color(40, 120, 200); fillRect(0, 0, 32, 24) }
        ImageIO.write(image, "jpg", out)
    }.toByteArray()
}
