/*
 * Holds a fixed list of banks and formats a bank code as a display label.
 */
package com.obvenia.feature.payments.domain

val VENEZUELAN_BANKS = listOf(
    Bank("0102", "Banco de Venezuela", "BDV"),
    Bank("0134", "Banesco", "Banesco"),
    Bank("0105", "Mercantil", "Mercantil"),
    Bank("0108", "BBVA Provincial", "Provincial"),
    Bank("0175", "Banco Bicentenario", "Bicentenario"),
    Bank("0191", "Banco Nacional de Crédito", "BNC"),
    Bank("0114", "Bancaribe", "Bancaribe"),
    Bank("0172", "Bancamiga", "Bancamiga"),
    Bank("0163", "Banco del Tesoro", "Tesoro"),
    Bank("0138", "Banco Plaza", "Plaza"),
)

/**
 * Unknown codes come back unchanged, so "0102" gives "0102 · Banco de Venezuela" while "0999"
 * stays "0999".
 */
fun bankDisplayName(code: String): String {
    // If a code repeats in the list, the first match wins.
    val bank = VENEZUELAN_BANKS.firstOrNull { it.code == code }
    return bank?.let { "${it.code} · ${it.name}" } ?: code
}

/**
 * Same lookup using the short name, so "0191" gives "0191 · BNC".
 */
fun bankDisplayShort(code: String): String {
    val bank = VENEZUELAN_BANKS.firstOrNull { it.code == code }
    return bank?.let { "${it.code} · ${it.short}" } ?: code
}
