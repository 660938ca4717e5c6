package com.obvenia.feature.wallet.domain

import com.obvenia.core.common.DataResult

/**
 * The bound implementation returns failures as DataResult.Err instead of throwing.
 */
interface WalletRepository {
    /** Saldo (centavos, con signo) y modelo de pago. */
    suspend fun wallet(): DataResult<WalletSummary>

    /** Líneas del ledger. */
    suspend fun ledger(): DataResult<List<LedgerRow>>
}
