package com.obvenia.feature.wallet.presentation

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Montos en centavos enteros, sin redondeos de float, con decimal "," (es-VE). */

fun dollarsAbs(cents: Long): String {
    val absCents = if (cents < 0) -cents else cents
    // Integer math avoids float rounding: 12345 gives "$123,45", 500 gives "$5", 7 gives "$0,07".
    val whole = absCents / 100
    val rem = absCents % 100
    // Cents are zero-padded, so 105 prints "$1,05"; whole amounts drop the decimal part.
    val body = if (rem == 0L) whole.toString() else "$whole,${"%02d".format(rem)}"
    return "$$body"
}

/** Monto con signo: − si es negativo, + si no. */
fun dollarsSigned(cents: Long): String = (if (cents < 0) "−" else "+") + dollarsAbs(cents)

/** Monto con − solo si es negativo. */
fun balanceText(cents: Long): String = if (cents < 0) "−${dollarsAbs(cents)}" else dollarsAbs(cents)

/** Tasa BCV a 2 decimales con coma (es-VE). */
fun formatRate(rate: Double): String = "%.2f".format(Locale.US, rate).replace('.', ',')

/** "Hoy", "Ayer" o "12 jul" a partir de un timestamp ISO-UTC. */
fun relativeDay(isoUtc: String): String {
    val parsed = runCatching {
        // Drops fractional seconds and a trailing Z so the fixed pattern matches; unparsable input
        // returns "".
        val base = isoUtc.substringBefore('.').removeSuffix("Z")
        // The timestamp is read as UTC, but Hoy and Ayer are judged in the device's default zone.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(base)
    }.getOrNull() ?: return ""
    val cal = Calendar.getInstance().apply { time = parsed }
    val today = Calendar.getInstance()
    // Calendar.add rolls the year back, so January 1 still matches December 31 as Ayer.
    val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
    fun same(a: Calendar, b: Calendar) = a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    return when {
        same(cal, today) -> "Hoy"
        same(cal, yesterday) -> "Ayer"
        else -> SimpleDateFormat("d MMM", Locale("es")).format(parsed)
    }
}

/** Nombre humano de la línea de ledger. */
fun entryTitle(type: String, trackingCode: String?): String {
    val suffix = trackingCode?.let { " #$it" } ?: ""
    // Unknown types are shown as the raw type string.
    return when (type) {
        "PAYOUT_CREDIT" -> if (trackingCode != null) "Abono viaje$suffix" else "Abono"
        "COMMISSION_DEBIT" -> "Comisión$suffix"
        "VIP_ASSUMED" -> "Viaje asumido$suffix"
        "RELAY_SPLIT" -> "Reparto por relevo$suffix"
        "ADJUSTMENT" -> "Ajuste$suffix"
        else -> type
    }
}
