/*
 * Runs one sync pass per WorkManager execution by fetching SyncEngine from the singleton Hilt
 * graph and mapping its boolean result to success or retry.
 */
package com.obvenia.core.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/** WorkManager entry point. The actual flush logic lives in SyncEngine, obtained through a Hilt entry point. */
class SyncWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    /**
     * The constructor takes no injected dependencies, so SyncEngine comes from the application
     * component instead.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface SyncEntryPoint {
        fun syncEngine(): SyncEngine
    }

    override suspend fun doWork(): Result {
        val engine = EntryPointAccessors.fromApplication(applicationContext, SyncEntryPoint::class.java)
            .syncEngine()
        // false leads to a retry under the backoff set when the work was enqueued.
        return if (engine.runOnce()) Result.success() else Result.retry()
    }
}
