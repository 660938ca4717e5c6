package com.obvenia.feature.wallet.domain

/** Línea del ledger con su tasa BCV y débito/crédito. */
data class LedgerRow(
    val id: String,
    val type: String,
    val amountCents: Long,
    val bcvRate: Double,
    val trackingCode: String?,
    val createdAt: String,
) {
    /** Débito si el monto es negativo; crédito si no. */
    val isDebit: Boolean get() = amountCents < 0
}
