package com.obvenia.testing

import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.obvenia.core.sync.SyncQueueRepository
import com.obvenia.core.sync.SyncScheduler
import org.robolectric.Shadows.shadowOf

/**
 * The offline queue of the driver holding [driverToken], signed in on the device ([storeSession]),
 * on the app's own database file ("ppf.db"), whose tables the SyncEngine of the app's component
 * reads; WorkManager is set up for tests on the way.
 */
fun driverQueue(context: Context, phone: String, driverToken: String): SyncQueueRepository {
    WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    val db = appDatabase(context)
    storeSession(context, phone, driverToken)
    return SyncQueueRepository(db.pendingOpDao(), db.pendingEvidenceDao(), db.cachedAssignmentDao())
}

/**
 * Asks for a flush as the app does (SyncScheduler), meets its network constraint through
 * WorkManager's test driver and waits until SyncWorker's run is over: finished, or enqueued again
 * for a retry.
 */
fun syncNow(context: Context): WorkInfo {
    SyncScheduler(context).requestSync()
    val work = WorkManager.getInstance(context)
    // The chain keeps the runs already over; the new request is the one still to run.
    val id = work.getWorkInfosForUniqueWork("ppf-sync").get().first { !it.state.isFinished }.id
    WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(id)
    val deadline = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle() // WorkManager reports the end of a run on the main thread
        val info = work.getWorkInfoById(id).get()!!
        if (info.state.isFinished || info.state == WorkInfo.State.ENQUEUED && info.runAttemptCount > 0) return info
        check(System.currentTimeMillis() < deadline) { "SyncWorker did not end: $info" }
        Thread.sleep(20)
    }
}
