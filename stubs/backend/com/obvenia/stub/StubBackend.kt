/*
 * Stub backend: the stand-in for the app's backend at https://api.shipping-service.example/v1/,
 * which can't be had here: a small working replacement with in-memory state and real rules,
 * serving the endpoints that the app's jobs call and no other. It runs in-process in the tests and
 * on a local port for the README's start (StubMain.kt), both on OkHttp's MockWebServer. The routes
 * of each area are in the files beside this one.
 */
package com.obvenia.stub

import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** An answer other than 200, with the message the app shows. */
class HttpError(val code: Int, message: String) : Exception(message)

class Account(
    val id: String,
    val role: String,
    val phone: String,
    var password: String,
    val fullName: String,
    val nationalId: String,
) {
    /** Set by a password reset: the next session must change the password. */
    var mustChangePassword = false
}

/** One request as a route handler sees it. */
class Call(val request: RecordedRequest, val params: List<String>, val account: Account?) {
    val body: JsonObject by lazy {
        runCatching { Json.parseToJsonElement(request.body.clone().readUtf8()).jsonObject }
            .getOrElse { throw HttpError(400, "Cuerpo inválido") }
    }

    fun string(key: String): String = optString(key) ?: throw HttpError(400, "Falta $key")
    fun optString(key: String): String? = body.str(key)
    fun textField(key: String): String = string(key).trim().ifEmpty { throw HttpError(400, "Falta $key") }
    fun intField(key: String): Int = (body[key] as? JsonPrimitive)?.intOrNull ?: throw HttpError(400, "Falta $key")
    fun query(key: String): String = request.requestUrl?.queryParameter(key) ?: throw HttpError(400, "Falta $key")

    /** The signed-in account (every non-public route has one). */
    val me: Account get() = account!!
    fun asClient(): Account = me.also { if (it.role != "CLIENT") throw HttpError(403, "Solo para clientes") }
    fun asDriver(): Account = me.also { if (it.role != "DRIVER") throw HttpError(403, "Solo para choferes") }

    /** One part of a multipart/form-data body: its file name (file parts only) and bytes. */
    class Part(val fileName: String?, val bytes: ByteArray)

    /** The parts of a multipart/form-data body, by name. */
    fun parts(): Map<String, Part> {
        val boundary = request.getHeader("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary")
            ?: throw HttpError(400, "Se espera multipart/form-data")
        val parts = mutableMapOf<String, Part>()
        MultipartReader(request.body.clone(), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val name = Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1) ?: continue
                val fileName = Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1)
                parts[name] = Part(fileName, part.body.readByteArray())
            }
        }
        return parts
    }
}

/** A string field of this object, or null when it is absent or not a string. */
internal fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content

/** [length] characters drawn from [alphabet]: codes, PINs, share tokens, temporary passwords. */
fun randomText(length: Int, alphabet: String): String = (1..length).map { alphabet.random() }.joinToString("")

class StubBackend(
    /** Where the stub's log goes, e.g. the temporary passwords an operator would hand out. */
    private val log: (String) -> Unit = {},
) : Dispatcher() {

    /** Access-token lifetime, short; the setting obvenia.stub.accessTtlSeconds shortens it. */
    @Volatile
    var accessTtlSeconds: Long = System.getProperty("obvenia.stub.accessTtlSeconds")?.toLong() ?: 900

    private class Route(val method: String, val pattern: Regex, val public: Boolean, val handler: Call.() -> Any?)

    private val routes = mutableListOf<Route>()
    private val secret = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val refreshTokens = mutableMapOf<String, String>()

    val accounts = mutableListOf<Account>()

    /** Each area's in-memory state, made on first use (see the route files). */
    private val areas = mutableMapOf<Class<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> area(type: Class<T>, make: () -> T): T = areas.getOrPut(type, make) as T

    init {
        authRoutes()
        accountRoutes()
        deviceRoutes()
        shipmentRoutes()
        tripRoutes()
        paymentRoutes()
        syncRoutes()
    }

    /** Adds a route; `{x}` in [path] matches one path segment, handed on in [Call.params]. */
    fun route(method: String, path: String, public: Boolean = false, handler: Call.() -> Any?) {
        routes += Route(method, Regex(path.replace(Regex("\\{\\w+}"), "([^/]+)")), public, handler)
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath.orEmpty().removePrefix("/v1/")
        val matches = routes.mapNotNull { r -> r.pattern.matchEntire(path)?.let { r to it } }
        val (route, match) = matches.firstOrNull { it.first.method == request.method }
            ?: return error(if (matches.isEmpty()) 404 else 405, "No encontrado")
        return try {
            synchronized(this) {
                val account = if (route.public) null else authenticate(request)
                respond(route.handler(Call(request, match.groupValues.drop(1), account)))
            }
        } catch (e: HttpError) {
            error(e.code, e.message.orEmpty())
        }
    }

    private fun respond(result: Any?): MockResponse = when (result) {
        is MockResponse -> result
        is JsonElement -> MockResponse().setHeader("Content-Type", "application/json").setBody(result.toString())
        else -> MockResponse().setResponseCode(204)
    }

    private fun error(code: Int, message: String) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json")
        .setBody(buildJsonObject { put("error", message) }.toString())

    fun newId(): String = UUID.randomUUID().toString()

    fun account(id: String): Account = accounts.first { it.id == id }

    // ---- Tokens ----

    /** A JWT (HS256) carrying uid and role, valid for [accessTtlSeconds]. */
    fun accessToken(account: Account): String {
        val header = b64("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val exp = System.currentTimeMillis() / 1000 + accessTtlSeconds
        val payload = b64(buildJsonObject {
            put("uid", account.id)
            put("role", account.role)
            put("exp", exp)
        }.toString().toByteArray())
        return "$header.$payload.${sign("$header.$payload")}"
    }

    /** The tokens the auth endpoints answer with; the refresh token is new each time. */
    fun tokens(account: Account): JsonObject {
        val refresh = newId()
        refreshTokens[refresh] = account.id
        return buildJsonObject {
            put("access_token", accessToken(account))
            put("refresh_token", refresh)
            put("must_change_password", account.mustChangePassword)
        }
    }

    /** Rotates [refresh]: it is spent, and an unknown or spent one is refused. */
    fun rotate(refresh: String): JsonObject {
        val id = refreshTokens.remove(refresh) ?: throw HttpError(401, "Sesión vencida")
        return tokens(account(id))
    }

    private fun authenticate(request: RecordedRequest): Account {
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")
            ?: throw HttpError(401, "Falta el token")
        val parts = token.split(".")
        if (parts.size != 3 || sign("${parts[0]}.${parts[1]}") != parts[2]) throw HttpError(401, "Token inválido")
        val claims = Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(parts[1]))).jsonObject
        val exp = claims["exp"]?.jsonPrimitive?.longOrNull ?: 0
        if (exp <= System.currentTimeMillis() / 1000) throw HttpError(401, "Token vencido")
        return accounts.firstOrNull { it.id == claims["uid"]?.jsonPrimitive?.content }
            ?: throw HttpError(401, "Token inválido")
    }

    private fun sign(data: String): String =
        b64(Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }.doFinal(data.toByteArray()))

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    fun logLine(line: String) = log(line)
}
