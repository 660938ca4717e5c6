/*
 * Posts a whole SyncBatchRequestDto in a single request and decodes the server's reply as
 * SyncResultDto.
 */
package com.obvenia.core.network.api

import com.obvenia.core.network.dto.SyncBatchRequestDto
import com.obvenia.core.network.dto.SyncResultDto
import retrofit2.http.Body
import retrofit2.http.POST

/** Endpoint de sincronización por lotes. */
interface SyncApi {

    @POST("sync/batch")
    suspend fun syncBatch(@Body body: SyncBatchRequestDto): SyncResultDto
}
