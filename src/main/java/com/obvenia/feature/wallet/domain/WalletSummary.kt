package com.obvenia.feature.wallet.domain

/** Saldo del wallet en centavos, con signo, y modelo de pago. */
data class WalletSummary(
    val balanceCents: Long,
    val paymentModel: String,
)
