/*
 * Checks what happens once the access token has expired. The stub issues tokens that last two
 * seconds; each test logs in, sleeps past that, and recreates the activity so its next requests go
 * out with the stale token. A refresh that succeeds rotates the stored refresh token, while one
 * the stub refuses sends the app back to login.
 */
package com.obvenia.feature.auth

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.obvenia.cliente.MainActivity
import com.obvenia.testing.Backend
import com.obvenia.testing.awaitNoText
import com.obvenia.testing.awaitText
import com.obvenia.testing.createShipment
import com.obvenia.testing.logIn
import com.obvenia.testing.login
import com.obvenia.testing.storedSession
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionUpkeepTest {
    private val stub = Backend.fresh().apply { accessTtlSeconds = 2 }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun signedInWithExpiredToken() {
        Backend.register("+584141112233")
        compose.logIn("+584141112233")
        compose.awaitNoText("Inicia sesión")
        // 2.1 seconds, just past the two-second lifetime set on the stub above.
        Thread.sleep(2_100)
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheRequestGoesThrough() {
        signedInWithExpiredToken()
        val before = storedSession(compose.activity)!!.refreshToken
        // A shipment made meanwhile shows once the home's list, sent with the expired token, is replayed.
        val code = Backend.createShipment(Backend.login("+584141112233"))["tracking_code"]!!.jsonPrimitive.content
        compose.activityRule.scenario.recreate()
        compose.awaitText(code, substring = true)
        // A different refresh token in storage shows that a refresh actually ran.
        assertNotEquals(before, storedSession(compose.activity)!!.refreshToken)
    }

    @Test
    fun aRejectedRefreshSignsOut() {
        signedInWithExpiredToken()
        // The app's refresh token is spent elsewhere, so the stub refuses it.
        Backend.call("POST", "auth/refresh", buildJsonObject { put("refresh_token", storedSession(compose.activity)!!.refreshToken) })
        compose.activityRule.scenario.recreate()
        // After recreation the app's requests carry the expired token, and the refused refresh
        // ends the session.
        compose.awaitText("Inicia sesión")
    }
}
