/*
 * Covers the client login screen against the stub. A good login stores a CLIENT session for the
 * stub's account, while a wrong password, a driver account or an empty form each show a message.
 * In the two refused account cases no session is stored.
 */
package com.obvenia.feature.auth

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.obvenia.cliente.MainActivity
import com.obvenia.testing.Backend
import com.obvenia.testing.awaitNoText
import com.obvenia.testing.awaitText
import com.obvenia.testing.logIn
import com.obvenia.testing.storedSession
import com.obvenia.testing.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val stub = Backend.fresh()

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun aClientLogsInAndTheSessionIsKept() {
        Backend.register("+584141112233")
        compose.logIn("+584141112233")
        compose.awaitNoText("Inicia sesión")
        val session = storedSession(compose.activity)!!
        assertEquals(stub.accounts.single().id, session.userId)
        assertEquals("CLIENT", session.role)
    }

    @Test
    fun aWrongPasswordShowsTheStubsError() {
        Backend.register("+584141112233")
        // The second argument overrides the password that logIn types.
        compose.logIn("+584141112233", "otra-clave")
        compose.awaitText("Teléfono o contraseña incorrectos")
        assertNull(storedSession(compose.activity))
    }

    @Test
    fun aDriverAccountIsRefused() {
        // The account exists on the stub, but the client app refuses it for its DRIVER role and
        // stores nothing.
        Backend.register("+584149998877", role = "DRIVER")
        compose.logIn("+584149998877")
        compose.awaitText("Esta cuenta es de chofer. Inicia sesión en la app Obvenia Chofer.")
        assertNull(storedSession(compose.activity))
    }

    @Test
    fun anEmptyFormShowsItsMessage() {
        compose.awaitText("Inicia sesión")
        // With every field empty, the phone check is the one that shows.
        compose.tap("Iniciar sesión")
        compose.awaitText("Escribe tu teléfono")
    }
}
