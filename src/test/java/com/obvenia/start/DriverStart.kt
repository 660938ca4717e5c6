package com.obvenia.start

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.obvenia.cliente.MainActivity
import com.obvenia.core.ui.theme.ObveniaTheme
import com.obvenia.feature.payments.presentation.DriverProfileScreen
import com.obvenia.feature.payments.presentation.PendingPaymentsSection
import com.obvenia.feature.wallet.presentation.WalletFlow
import com.obvenia.testing.storeSession
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's driver-side example. No screen of this app leads to the driver's parts, so each is
 * set as MainActivity's content in turn (the payment profile, the pending payments, the wallet),
 * signed in as a DRIVER account of the stub at -Dobvenia.api, and its texts are printed.
 * Arguments: the driver's phone and password.
 */
@RunWith(RobolectricTestRunner::class)
class DriverStart {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun run() {
        val phone = System.getProperty("obvenia.driver.phone")
        val login = buildJsonObject { put("phone", phone); put("password", System.getProperty("obvenia.driver.password")) }
        val request = Request.Builder().url(System.getProperty("obvenia.api") + "/v1/auth/login")
            .post(login.toString().toRequestBody("application/json".toMediaType())).build()
        val tokens = OkHttpClient().newCall(request).execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject }
        check("access_token" in tokens) { "login: $tokens" }
        storeSession(compose.activity, phone, tokens["access_token"]!!.jsonPrimitive.content, tokens["refresh_token"]!!.jsonPrimitive.content)

        show("Perfil de cobro") { DriverProfileScreen(onBack = {}) }
        show("Pagos por confirmar") { Column { PendingPaymentsSection() } }
        show("Billetera") { WalletFlow(onGoHome = {}, onGoAssignments = {}, onGoProfile = {}) }
    }

    /** Sets [content] as the activity's content, lets it load and prints its texts in screen order (as AppStart does). */
    private fun show(title: String, content: @Composable () -> Unit) {
        compose.activity.setContent { ObveniaTheme { content() } }
        compose.settle()
        println("--- $title")
        compose.screenLines().forEach(::println)
    }
}

/** DriverStartKt <phone> <password>, with -Dobvenia.api=http://127.0.0.1:<port>. */
fun main(args: Array<String>) {
    System.setProperty("obvenia.driver.phone", args[0])
    System.setProperty("obvenia.driver.password", args.getOrElse(1) { "secreto1" })
    runStart(DriverStart::class.java)
}
