/*
 * Walks the forgot-password path that starts from the login screen. The phone is submitted and a
 * confirmation shows; the stub's account is then checked before the test returns to login.
 */
package com.obvenia.feature.auth

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.obvenia.cliente.MainActivity
import com.obvenia.testing.Backend
import com.obvenia.testing.awaitText
import com.obvenia.testing.tap
import com.obvenia.testing.type
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {
    private val stub = Backend.fresh()

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun aResetRequestIsSentAndLeadsBackToLogin() {
        Backend.register("+584141112233")
        compose.awaitText("Inicia sesión")
        compose.tap("¿Olvidaste tu contraseña?")
        compose.type(0, "+584141112233")
        compose.tap("Solicitar restablecimiento")
        compose.awaitText("Solicitud enviada ✓")

        val account = stub.accounts.single()
        // The request both flags the account for a forced change and swaps its password away from
        // "secreto1".
        assertTrue(account.mustChangePassword)
        assertNotEquals("secreto1", account.password)

        compose.tap("Volver a iniciar sesión")
        compose.awaitText("Inicia sesión")
    }
}
