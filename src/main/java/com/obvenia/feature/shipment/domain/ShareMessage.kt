package com.obvenia.feature.shipment.domain

/**
 * Mensaje listo para compartir de un envío, armado en el cliente.
 */
object ShareMessage {
    /**
     * Keeps what follows the first '-' (the whole code if there is none), then the uppercased
     * token: "AB-123" and "xy9" give "123-XY9".
     */
    fun publicCode(trackingCode: String, shareToken: String): String =
        "${trackingCode.substringAfter('-')}-${shareToken.uppercase()}"

    /** Con token se arma el link público; el PIN, si hay, va como fragmento `#pin=`. */
    fun build(webBaseUrl: String, trackingCode: String, shareToken: String?, pin: String?): String {
        val lines = mutableListOf("¡Hola! Te envié un paquete por Obvenia 📦")
        if (!shareToken.isNullOrBlank()) {
            val code = publicCode(trackingCode, shareToken)
            val fragment = pin?.takeIf { it.isNotBlank() }?.let { "#pin=$it" } ?: ""
            lines += "Código de rastreo: $code"
            // trimEnd stops a base URL ending in '/' from producing "//t/".
            lines += "Síguelo aquí: ${webBaseUrl.trimEnd('/')}/t/$code$fragment"
        } else {
            lines += "Código de rastreo: $trackingCode"
        }
        // Added whether or not there is a token.
        if (!pin.isNullOrBlank()) {
            lines += "Tu PIN de entrega es $pin — dáselo al chofer solo al recibir el paquete."
        }
        return lines.joinToString("\n")
    }
}
