/*
 * Stub backend (see StubBackend.kt): the push tokens each account registered.
 */
package com.obvenia.stub

class Devices {
    /** Account id → the tokens it registered, oldest first. */
    val tokens = mutableMapOf<String, MutableList<String>>()
}

internal val StubBackend.devices get() = area(Devices::class.java) { Devices() }

/** The push tokens [accountId] registered. */
fun StubBackend.deviceTokens(accountId: String): List<String> = synchronized(this) { devices.tokens[accountId].orEmpty().toList() }

internal fun StubBackend.deviceRoutes() {
    route("POST", "devices/tokens") {
        if (string("platform") != "ANDROID") throw HttpError(400, "Plataforma inválida")
        val list = devices.tokens.getOrPut(me.id) { mutableListOf() }
        val token = string("token")
        if (token !in list) list += token
        logLine("Token de dispositivo de ${me.phone}: $token")
        Unit
    }
}
