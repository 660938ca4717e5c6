/*
 * Schedules SyncWorker through WorkManager in two ways, and both share a constraint that requires
 * a connected network. requestSync queues a one-time run under a fixed unique name with
 * exponential backoff, so repeated calls chain rather than run side by side.
 * ensurePeriodicSafetyNet registers a 15-minute repeating run under a second name and leaves any
 * existing one in place. Because the names differ, one-time and periodic work can be queued at
 * once.
 */
package com.obvenia.core.sync

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Enqueues SyncWorker, either as a one-time flush or as a periodic safety-net flush.
 */
@Singleton
class SyncScheduler @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * Queued work stays pending until the device has a connected network.
     */
    private val onlyWhenConnected = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    /** Fire-and-forget flush. APPEND_OR_REPLACE chains it after any flush already queued. */
    fun requestSync() {
        // When the worker returns retry, WorkManager waits 10 seconds first and then lengthens the
        // delay exponentially.
        val work = OneTimeWorkRequestBuilder<SyncWorker>()
            .setConstraints(onlyWhenConnected)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(
            UNIQUE_ONE_TIME,
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            work,
        )
    }

    /** Periodic safety net; KEEP leaves an already scheduled one untouched. */
    fun ensurePeriodicSafetyNet() {
        // 15 minutes is the shortest interval WorkManager allows for periodic work.
        val work = PeriodicWorkRequestBuilder<SyncWorker>(15, TimeUnit.MINUTES)
            .setConstraints(onlyWhenConnected)
            .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            UNIQUE_PERIODIC,
            ExistingPeriodicWorkPolicy.KEEP,
            work,
        )
    }

    /**
     * Unique-work policies match on these names, so renaming one would leave work queued under the
     * old name unmatched.
     */
    private companion object {
        const val UNIQUE_ONE_TIME = "ppf-sync"
        const val UNIQUE_PERIODIC = "ppf-sync-periodic"
    }
}
