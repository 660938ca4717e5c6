/*
 * Each test starts from the same fixture, built in field initializers: a client and a driver
 * registered, one shipment assigned between them, and a queue built for that driver. Ops are
 * enqueued inside runBlocking, and a single sync run is forced with syncNow. The outcome is then
 * read from three places: the client's tracking call, the stub's market state, and the queue's own
 * op rows and assignment.
 */
package com.obvenia.core.sync

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import com.obvenia.stub.market
import com.obvenia.testing.Backend
import com.obvenia.testing.assignedShipment
import com.obvenia.testing.driverQueue
import com.obvenia.testing.str
import com.obvenia.testing.syncNow
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The driver's offline queue, flushed by SyncWorker through WorkManager's test driver against the stub. */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    /**
     * Declared first so the stub is in place before the registrations below run; JUnit builds a
     * new instance, and so a new fixture, for every test.
     */
    private val stub = Backend.fresh()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val client = Backend.register("+584141112233")
    private val driver = Backend.register("+584149998877", role = "DRIVER", name = "Carlos Rojas")
    private val shipment = Backend.assignedShipment(client, driver)
    private val id = shipment.str("shipment_id")

    private val queue = driverQueue(context, "+584149998877", driver)

    private fun tracking() = Backend.call("GET", "shipments/$id/tracking", token = client).jsonObject

    /**
     * first() takes the flow's current value and stops collecting, so each call is a single
     * snapshot of the shipment's ops.
     */
    private fun ops() = runBlocking { queue.observeOpsForShipment(id).first() }

    @Test
    fun aPickupAndADeliveryWithAPhotoReachTheStub() {
        val photo = File(context.cacheDir, "entrega.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, 1, 2, 3)) }
        // deliver holds the value of enqueueDeliver, the block's last expression, and is used
        // below to ask which upload keys that op recorded.
        val deliver = runBlocking {
            queue.enqueuePickup(id)
            queue.enqueueDeliver(id, shipment.str("pin"), listOf(LocalEvidence(photo.path, "DELIVERY")))
        }
        assertEquals(WorkInfo.State.SUCCEEDED, syncNow(context).state)
        val tracking = tracking()
        assertEquals("DELIVERED", tracking.str("status"))
        assertNotNull(tracking["picked_up_at"]!!.jsonPrimitive.contentOrNull)
        val onStub = stub.market.shipments[id]!!
        // The keys the queue recorded as uploaded for the delivery must equal the stub's upload
        // keys, in the same order.
        assertEquals(onStub.uploads.keys.toList(), runBlocking { queue.uploadedKeysFor(deliver) })
        assertArrayEquals(photo.readBytes(), onStub.evidence.single().bytes)
        assertEquals(listOf("SYNCED", "SYNCED"), ops().map { it.status })
        assertEquals("DELIVERED", runBlocking { queue.assignment(id) }!!.status)
    }

    @Test
    fun aWrongPinComesBackAsAConflictAndStaysOutOfTheNextBatch() {
        // A digit is appended to the real PIN, so the delivery cannot match it.
        runBlocking { queue.enqueuePickup(id); queue.enqueueDeliver(id, shipment.str("pin") + "9", emptyList()) }
        syncNow(context)
        // The pickup still syncs, and only the delivery comes back CONFLICT, with the stub's
        // reason text kept on the op.
        assertEquals(listOf("SYNCED" to null, "CONFLICT" to "PIN incorrecto"), ops().map { it.status to it.reason })
        // A conflicted op no longer counts as pending, so the next sync run will not resend it.
        assertEquals(emptyList<Any>(), runBlocking { queue.pendingOps() })
        // The driver types the right PIN: only that op goes, and the shipment is delivered.
        runBlocking { queue.enqueueDeliver(id, shipment.str("pin"), emptyList()) }
        syncNow(context)
        assertEquals("DELIVERED", tracking().str("status"))
        // The conflicted op stays in the list, and the corrected delivery is a third op of its
        // own.
        assertEquals(listOf("SYNCED", "CONFLICT", "SYNCED"), ops().map { it.status })
    }

    @Test
    fun aPhotoGoneFromTheDeviceDoesNotHoldBackTheQueue() {
        // The file is never written, so the evidence path points at nothing.
        val gone = File(context.cacheDir, "borrada.jpg")
        runBlocking { queue.enqueuePickup(id); queue.enqueueDeliver(id, shipment.str("pin"), listOf(LocalEvidence(gone.path, "DELIVERY"))) }
        // The run still succeeds, and the shipment reaches DELIVERED even though the photo cannot
        // be read.
        assertEquals(WorkInfo.State.SUCCEEDED, syncNow(context).state)
        assertEquals(listOf("SYNCED", "SYNCED"), ops().map { it.status })
        assertEquals("DELIVERED", tracking().str("status"))
    }

    @Test
    fun aNetworkFailureRetriesAndLeavesTheQueueAsItWas() {
        val photo = File(context.cacheDir, "entrega.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        runBlocking { queue.enqueuePickup(id); queue.enqueueDeliver(id, shipment.str("pin"), listOf(LocalEvidence(photo.path, "DELIVERY"))) }
        val before = ops()
        // No server answers there: this run's app component builds its network stack on that address.
        System.setProperty("obvenia.api", "http://127.0.0.1:1")
        // finally puts the stub's address back even if syncNow throws, because the property is
        // process-wide and would otherwise leave later tests on the dead port.
        val info = try { syncNow(context) } finally { System.setProperty("obvenia.api", Backend.url) }
        // The network failure sends the work back to ENQUEUED after one attempt instead of FAILED,
        // so WorkManager will run it again.
        assertEquals(WorkInfo.State.ENQUEUED to 1, info.state to info.runAttemptCount)
        // The ops are compared whole with the snapshot taken before, so no status or field moved,
        // the photo still counts as not uploaded, and the server never saw the pickup.
        assertEquals(before, ops())
        assertEquals(1, runBlocking { queue.notUploadedEvidence() }.size)
        assertEquals("ASSIGNED", tracking().str("status"))
    }

    @Test
    fun anAppliedOpLeavesThePendingCount() {
        runBlocking { queue.enqueuePickup(id) }
        // The pending count reads 1 after enqueueing, then 0 once one sync run has applied the
        // pickup on the stub.
        assertEquals(1, runBlocking { queue.observePendingCount().first() })
        syncNow(context)
        assertEquals(0, runBlocking { queue.observePendingCount().first() })
        assertEquals("PICKED_UP", tracking().str("status"))
    }
}
