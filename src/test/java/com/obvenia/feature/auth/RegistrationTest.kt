/*
 * Runs the registration wizard end to end: a data step with terms accepted, a vehicle step for
 * drivers, and a documents step where each file is chosen through the picker. After the account is
 * created, the tests inspect the stub for the account, its accepted documents and its KYC files
 * and status, plus the vehicle for a driver. The client flow starts from the login screen. The
 * driver flow instead sets RegistrationScreen for the DRIVER role directly as MainActivity's
 * content.
 */
package com.obvenia.feature.auth

import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.obvenia.cliente.MainActivity
import com.obvenia.core.ui.theme.ObveniaTheme
import com.obvenia.feature.auth.domain.AuthRole
import com.obvenia.feature.auth.presentation.RegistrationScreen
import com.obvenia.start.pick
import com.obvenia.stub.acceptances
import com.obvenia.stub.kycFiles
import com.obvenia.stub.kycStatus
import com.obvenia.stub.vehicle
import com.obvenia.testing.Backend
import com.obvenia.testing.awaitNoText
import com.obvenia.testing.awaitText
import com.obvenia.testing.storedSession
import com.obvenia.testing.tap
import com.obvenia.testing.type
import java.io.File
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    private val stub = Backend.fresh()

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A single small temp file serves as every document, and its bytes are later compared with
     * what the stub stored.
     */
    private val image = File.createTempFile("doc", ".jpg").apply { deleteOnExit(); writeBytes(byteArrayOf(-1, -40, -1, 1, 2, 3)) }

    /** The DATA step: personal data, both documents accepted, on to the next step. */
    private fun fillData(phone: String) {
        // Waits for the data step before typing; field 3 is left untouched and field 4 takes the
        // password.
        compose.awaitText("Leer: Términos y Condiciones")
        compose.type(0, "Ana Pérez")
        compose.type(1, "V-12345678")
        compose.type(2, phone)
        compose.type(4, "secreto1")
        compose.tap("Acepto los Términos y Condiciones y la lista de artículos prohibidos")
        compose.tap("Continuar")
    }

    /** Picks [image] for each document named, as a user answering the picker would. */
    private fun pickDocuments(vararg labels: String) = labels.forEach { label ->
        compose.tap(label)
        // Each label opens the picker and pick answers it with image; waitForIdle then lets the
        // screen take the result before the next label is tapped.
        pick(compose.activity, image)
        compose.waitForIdle()
    }

    @Test
    fun aClientRegistersThroughEveryStep() {
        compose.awaitText("Inicia sesión")
        compose.tap("Regístrate")
        fillData("+584141112233")
        pickDocuments("Cédula (frente)", "Cédula (reverso)", "Selfie")
        compose.tap("Crear cuenta")
        compose.awaitText("¡Cuenta creada! ✓")
        compose.awaitText("Estado de verificación: en revisión")

        val account = stub.accounts.single()
        assertEquals("CLIENT" to "+584141112233", account.role to account.phone)
        // Both documents are recorded as accepted, each with the version shown here.
        assertEquals(setOf("TERMS" to "2025-01", "PROHIBITED" to "2025-01"), stub.acceptances(account.id))
        val files = stub.kycFiles(account.id)
        assertEquals(setOf("ID_FRONT", "ID_BACK", "SELFIE"), files.keys)
        // Only the selfie's bytes are compared, while the other files are checked by kind alone.
        assertArrayEquals(image.readBytes(), files.getValue("SELFIE").bytes)
        assertEquals("PENDING", stub.kycStatus(account.id))

        // Entering from the done screen stores the session for the new account and leaves both the
        // registration screen and the login screen behind.
        compose.tap("Entrar a Obvenia")
        compose.awaitNoText("Crea tu cuenta")
        assertTrue(compose.onAllNodes(hasText("Inicia sesión")).fetchSemanticsNodes().isEmpty())
        assertEquals(account.id, storedSession(compose.activity)!!.userId)
    }

    @Test
    fun aDriversRegistrationPassesTheVehicleStep() {
        // setContent replaces the activity's screen with the driver registration; onBack and
        // onDone do nothing, so the test stays on the done screen.
        compose.activity.setContent { ObveniaTheme { RegistrationScreen(AuthRole.DRIVER, onBack = {}, onDone = {}) } }
        fillData("+584149998877")
        compose.awaitText("Marca")
        compose.type(0, "Toyota")
        compose.type(1, "Corolla")
        compose.type(2, "AB123CD")
        compose.type(3, "Gris")
        compose.tap("Continuar")
        pickDocuments("Cédula (frente)", "Cédula (reverso)", "Selfie", "Título del vehículo", "Foto del vehículo")
        compose.tap("Crear cuenta")
        compose.awaitText("¡Cuenta creada! ✓")

        val driver = stub.accounts.single()
        assertEquals("DRIVER", driver.role)
        val vehicle = stub.vehicle(driver.id)!!
        // seats and luggage_capacity are never typed in this test, so 4 and 1 come from the form
        // itself.
        assertEquals(listOf("Toyota", "Corolla", "AB123CD", "Gris", "4", "1"),
            listOf("make", "model", "plate", "color", "seats", "luggage_capacity").map { vehicle.getValue(it).jsonPrimitive.content })
        // Five files: the three identity documents plus the vehicle's title and photo.
        assertEquals(5, stub.kycFiles(driver.id).size)
        assertEquals("PENDING", stub.kycStatus(driver.id))
    }

    @Test
    fun aMissingDocumentIsReportedBeforeAnyCall() {
        compose.awaitText("Inicia sesión")
        compose.tap("Regístrate")
        fillData("+584141112233")
        pickDocuments("Cédula (frente)")
        compose.tap("Crear cuenta")
        // With only the front picked, the form names both missing documents in this order, and no
        // account is created on the stub.
        compose.awaitText("Faltan documentos: Cédula (reverso), Selfie")
        assertTrue(stub.accounts.isEmpty())
    }
}
