package com.obvenia.testing

import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.room.Room
import com.obvenia.core.database.ObveniaDatabase
import com.obvenia.core.database.SessionEntity
import com.obvenia.stub.StubBackend
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The stub backend (stubs/backend) in this JVM, on a local port that the app is pointed at. */
object Backend {
    /** The server the stub answers on; a test may put a dispatcher of its own in front of the stub. */
    val server = MockWebServer().apply { start() }
    private val http = OkHttpClient()
    val url: String = server.url("/").toString().removeSuffix("/")

    init {
        System.setProperty("obvenia.api", url)
    }

    /** A new, empty stub for one test. */
    fun fresh(): StubBackend = StubBackend().also { server.dispatcher = it }

    /** Calls the stub as another of its users (a driver, say) would; answers the JSON body. */
    fun call(method: String, path: String, body: JsonObject? = null, token: String? = null): JsonElement {
        val request = Request.Builder().url("$url/v1/$path")
            .method(method, body?.toString()?.toRequestBody("application/json".toMediaType()))
            .apply { if (token != null) header("Authorization", "Bearer $token") }
            .build()
        http.newCall(request).execute().use { response ->
            val text = response.body!!.string()
            check(response.isSuccessful) { "$method $path: ${response.code} $text" }
            return if (text.isEmpty()) JsonObject(emptyMap()) else Json.parseToJsonElement(text)
        }
    }

    /** Registers an account on the stub and answers its access token. */
    fun register(phone: String, password: String = "secreto1", role: String = "CLIENT", name: String = "Ana Pérez"): String =
        call("POST", "auth/register", buildJsonObject {
            put("role", role)
            put("full_name", name)
            put("national_id", "V-12345678")
            put("phone", phone)
            put("password", password)
        }).jsonObject["access_token"]!!.jsonPrimitive.content
}

/** Logs in on the stub as that account would elsewhere; answers its access token. */
fun Backend.login(phone: String, password: String = "secreto1"): String =
    call("POST", "auth/login", buildJsonObject { put("phone", phone); put("password", password) })
        .jsonObject["access_token"]!!.jsonPrimitive.content

/** Creates a shipment Punto Fijo → Coro for the client holding [token]; answers the create answer. */
fun Backend.createShipment(token: String): JsonObject = call("POST", "shipments", buildJsonObject {
    put("origin_city", "Punto Fijo")
    put("destination_city", "Coro")
    put("weight_declared", 2.0)
    put("size_declared", "M")
    put("declared_content", "Libros")
    put("prohibited_accepted", true)
    put("receiver_name", "Luis Díaz")
    put("receiver_phone", "+584127654321")
}, token).jsonObject

/** Answers the first request whose path holds [pathPart] 1.5 s late, as a slow network would; the latch opens once it is answered. */
fun Backend.answerLate(pathPart: String): CountDownLatch {
    val answered = CountDownLatch(1)
    val next = server.dispatcher
    server.dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val late = answered.count > 0 && request.path!!.contains(pathPart)
            if (late) Thread.sleep(1500)
            return next.dispatch(request).also { if (late) answered.countDown() }
        }
    }
    return answered
}

/** Waits until the late answer of [answerLate] has reached the screen. */
fun ComposeTestRule.awaitLate(answered: CountDownLatch) {
    answered.await(10, TimeUnit.SECONDS)
    Thread.sleep(300)
    ShadowLooper.idleMainLooper()
    waitForIdle()
}

/** Waits until [text] shows (network answers come from other threads). */
fun ComposeTestRule.awaitText(text: String, timeoutMillis: Long = 10_000, substring: Boolean = false) =
    waitUntil(timeoutMillis) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

/**
 * Like [awaitText], for screens that poll: each check moves the main looper's clock on by a second,
 * so their delays elapse (the test thread is Robolectric's main thread).
 */
fun ComposeTestRule.awaitPolled(text: String, timeoutMillis: Long = 20_000, substring: Boolean = false) =
    waitUntil(timeoutMillis) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

/** Waits until [text] is gone. */
fun ComposeTestRule.awaitNoText(text: String, timeoutMillis: Long = 10_000) =
    waitUntil(timeoutMillis) { onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

/** Sets the [index]-th text field on screen (0-based), as typing would. */
fun ComposeTestRule.type(index: Int, text: String) = onAllNodes(hasSetTextAction())[index].performTextReplacement(text)

/** Taps the element showing [text], scrolling to it first. */
fun ComposeTestRule.tap(text: String) {
    onNodeWithText(text).apply { runCatching { performScrollTo() } }.performClick()
}

/** Logs in from the login screen. */
fun ComposeTestRule.logIn(phone: String, password: String = "secreto1") {
    awaitText("Inicia sesión")
    type(0, phone)
    type(1, password)
    tap("Iniciar sesión")
}

/** The app's Room database file ("ppf.db"), opened beside the app's own connection; the test thread may query it. */
fun appDatabase(context: Context): ObveniaDatabase =
    Room.databaseBuilder(context, ObveniaDatabase::class.java, "ppf.db").allowMainThreadQueries().build()

/** The session row the app keeps in Room, read from its database file. */
fun storedSession(context: Context): SessionEntity? {
    val db = appDatabase(context)
    return try { db.sessionDao().getSync() } finally { db.close() }
}
