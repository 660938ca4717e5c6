package com.obvenia.feature.auth.data

import android.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Decodes the payload of a JWT without verifying the signature and reads the
 * `uid` and `role` claims. Any malformed token yields empty claims.
 */
object JwtDecoder {
    private val json = Json { ignoreUnknownKeys = true }

    data class Claims(val uid: String?, val role: String?)

    fun decode(accessToken: String): Claims {
        return try {
            // A JWT is header.payload.signature, so index 1 is the payload; a token with no dot
            // yields empty claims.
            val payload = accessToken.split(".").getOrNull(1) ?: return Claims(null, null)
            // JWT segments are base64url without '=' padding, hence URL_SAFE and NO_PADDING.
            val decoded = Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            val obj = json.parseToJsonElement(decoded.toString(Charsets.UTF_8)).jsonObject
            Claims(
                uid = obj["uid"]?.jsonPrimitive?.content,
                role = obj["role"]?.jsonPrimitive?.content,
            )
        } catch (_: Exception) {
            Claims(null, null)
        }
    }
}
