/*
 * Checks, under Robolectric and against the stub backend, that this device's push token ends up on
 * the logged-in account. One test covers the token sent after a login through the UI, and the
 * other covers a token handed straight to the messaging service. Both poll the stub for up to ten
 * seconds rather than asserting at once.
 */
package com.obvenia.cliente

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.google.firebase.messaging.FirebaseMessaging
import com.obvenia.stub.deviceTokens
import com.obvenia.testing.Backend
import com.obvenia.testing.awaitNoText
import com.obvenia.testing.logIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushTokenTest {
    private val stub = Backend.fresh()

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Registers one client, logs in through the UI and waits until the login text is gone. It then
     * returns the id of the stub's only account; single() throws if the stub holds no account or
     * more than one.
     */
    private fun loggedIn(): String {
        Backend.register("+584141112233")
        compose.logIn("+584141112233")
        compose.awaitNoText("Inicia sesión")
        return stub.accounts.single().id
    }

    @Test
    fun afterALoginTheStubHoldsTheDevicesToken() {
        val account = loggedIn()
        val token = FirebaseMessaging.getInstance().token.result
        compose.waitUntil(10_000) { stub.deviceTokens(account) == listOf(token) }
    }

    @Test
    fun theMessagingServiceRegistersANewToken() {
        val account = loggedIn()
        val service = Robolectric.buildService(ObveniaMessagingService::class.java).create().get()
        service.onNewToken("token-nuevo")
        compose.waitUntil(10_000) { "token-nuevo" in stub.deviceTokens(account) }
    }
}
