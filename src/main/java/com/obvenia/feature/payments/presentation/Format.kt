/*
 * Formats amounts as Spanish-style text, with '.' for thousands and ',' for decimals.
 */
package com.obvenia.feature.payments.presentation

import java.util.Locale

/** "Bs 1.234,56" — thousands '.', decimal ','. */
internal fun formatBs(amountBs: Double): String {
    val raw = String.format(Locale.US, "%.2f", amountBs)
    val parts = raw.split(".")
    // For example, "1234" reversed is "4321", which chunks and joins to "432.1" and reverses to
    // "1.234".
    val intPart = parts[0].reversed().chunked(3).joinToString(".").reversed()
    val dec = parts[1]
    return "Bs $intPart,$dec"
}

/** "$5" / "$2,50" from cents. */
internal fun dollars(cents: Int): String {
    val whole = cents / 100
    val frac = cents % 100
    // For example, 250 cents gives "2,50", and 500 gives "5".
    val body = if (frac == 0) "$whole" else "$whole,${"%02d".format(frac)}"
    return "$$body"
}

/** "38,50" (no symbol). */
internal fun formatRate(rate: Double): String =
    String.format(Locale.US, "%.2f", rate).replace('.', ',')
