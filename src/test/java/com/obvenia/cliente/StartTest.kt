/*
 * Checks that launching MainActivity with no stored session opens on the login screen; this test
 * sets up no stub backend.
 */
package com.obvenia.cliente

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun withNoStoredSessionTheLoginScreenShows() {
        compose.onNodeWithText("Inicia sesión").assertIsDisplayed()
    }
}
