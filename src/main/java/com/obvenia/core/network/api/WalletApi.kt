/*
 * Declares two read-only GETs: the wallet summary and the full ledger list, which has no paging
 * parameters.
 */
package com.obvenia.core.network.api

import com.obvenia.core.network.dto.LedgerEntryDto
import com.obvenia.core.network.dto.WalletDto
import retrofit2.http.GET

/** Wallet y ledger, solo lectura. */
interface WalletApi {

    @GET("wallet")
    suspend fun getWallet(): WalletDto

    @GET("wallet/ledger")
    suspend fun getLedger(): List<LedgerEntryDto>
}
