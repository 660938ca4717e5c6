package com.obvenia.feature.auth.data

import com.obvenia.core.common.DataResult
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.HttpException

/** Ejecuta [block] y convierte fallos HTTP/red en [DataResult.Err] con mensaje legible. */
internal suspend fun <T> runCatchingApi(block: suspend () -> T): DataResult<T> =
    try {
        DataResult.Ok(block())
    } catch (e: HttpException) {
        // The HTTP status is kept so callers can tell 401 from 409. Other failures carry code
        // null.
        DataResult.Err(message = httpMessage(e), code = e.code())
    } catch (e: CancellationException) {
        // A cancelled caller stops here; it is no network error.
        throw e
    } catch (e: Exception) {
        // Cualquier otro fallo se trata como error de red, sin código HTTP.
        DataResult.Err(
            message = e.message ?: "Error de red. Verifica tu conexión.",
            code = null
        )
    }

private val json = Json { ignoreUnknownKeys = true }

private fun httpMessage(e: HttpException): String {
    // El backend puede devolver { "error": "mensaje" } en el cuerpo de error.
    val body = runCatching { e.response()?.errorBody()?.string() }.getOrNull()
    val fromBody = body?.let {
        // Any failure here (body not JSON, not an object, no "error" key) gives null, so the
        // status-code text below is used.
        runCatching { json.parseToJsonElement(it).jsonObject["error"]?.jsonPrimitive?.content }.getOrNull()
    }
    return fromBody ?: when (e.code()) {
        401 -> "Credenciales inválidas"
        409 -> "El teléfono ya está registrado"
        else -> "Error del servidor (${e.code()})"
    }
}
