/*
 * Drives the forced password change that follows a reset. A reset request on the stub sets a
 * temporary password, and logging in with it opens the change screen. That screen checks its three
 * fields before saving. Fields are addressed by index: 0 is the current password, 1 the new one
 * and 2 the repeat.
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
import com.obvenia.testing.type
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    private val stub = Backend.fresh()

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val phone = "+584141112233"

    /** Logs in with the temporary password a reset hands out; answers it. */
    private fun logInWithTemporaryPassword(): String {
        Backend.register(phone)
        Backend.call("POST", "auth/password-reset/request", buildJsonObject { put("phone", phone) })
        // The temporary password is read straight from the stub's only account, as the reset
        // request left it.
        val temporary = stub.accounts.single().password
        compose.logIn(phone, temporary)
        compose.awaitText("Crea tu nueva contraseña")
        return temporary
    }

    @Test
    fun aTemporaryPasswordForcesTheChangeAndTheNewOneLogsIn() {
        val temporary = logInWithTemporaryPassword()
        // The current-password field takes the temporary password itself.
        compose.type(0, temporary)
        compose.type(1, "nueva123")
        compose.type(2, "nueva123")
        compose.tap("Guardar")
        compose.awaitNoText("Crea tu nueva contraseña")
        // After the save, the stored session no longer demands a change, and a fresh login with
        // the new password on the stub also reports must_change_password false.
        assertFalse(storedSession(compose.activity)!!.mustChangePassword)

        val login = Backend.call("POST", "auth/login", buildJsonObject { put("phone", phone); put("password", "nueva123") })
        assertFalse(login.jsonObject.getValue("must_change_password").jsonPrimitive.boolean)
    }

    @Test
    fun theChangeScreenChecksItsFields() {
        logInWithTemporaryPassword()
        // The fields are filled so that each tap trips the next check in turn: an empty current
        // password, then a new one under six characters, then a repeat that differs.
        compose.tap("Guardar")
        compose.awaitText("Escribe tu contraseña actual o temporal")
        compose.type(0, "temporal")
        compose.type(1, "abc")
        compose.tap("Guardar")
        compose.awaitText("La nueva contraseña debe tener al menos 6 caracteres")
        compose.type(1, "nueva123")
        compose.type(2, "nueva124")
        compose.tap("Guardar")
        compose.awaitText("Las contraseñas no coinciden")
    }
}
