/*
 * Fetches the wallet summary and the ledger from WalletApi and maps the returned DTOs into domain
 * types. A thrown Exception becomes DataResult.Err carrying its message.
 */
package com.obvenia.feature.wallet.data

import com.obvenia.core.common.DataResult
import com.obvenia.core.network.api.WalletApi
import com.obvenia.feature.wallet.domain.LedgerRow
import com.obvenia.feature.wallet.domain.WalletRepository
import com.obvenia.feature.wallet.domain.WalletSummary
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WalletRepositoryImpl @Inject constructor(private val api: WalletApi) : WalletRepository {

    override suspend fun wallet(): DataResult<WalletSummary> = try {
        val dto = api.getWallet()
        DataResult.Ok(WalletSummary(balanceCents = dto.balanceCents, paymentModel = dto.paymentModel))
    } catch (e: Exception) {
        // If the exception has no message, the fixed Spanish fallback text is used, so Err never
        // carries null.
        DataResult.Err(e.message ?: "Sin conexión")
    }

    override suspend fun ledger(): DataResult<List<LedgerRow>> = try {
        // The whole list is mapped field by field inside the try, so the result is either every
        // row or an Err, never a partial list.
        DataResult.Ok(api.getLedger().map {
            LedgerRow(
                id = it.id,
                type = it.type,
                amountCents = it.amountCents,
                bcvRate = it.bcvRate,
                trackingCode = it.trackingCode,
                createdAt = it.createdAt,
            )
        })
    } catch (e: Exception) {
        DataResult.Err(e.message ?: "Sin conexión")
    }
}
