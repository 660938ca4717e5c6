package com.obvenia.start

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obvenia.core.sync.LocalEvidence
import com.obvenia.testing.Backend
import com.obvenia.testing.assignedShipment
import com.obvenia.testing.checkpoint
import com.obvenia.testing.driverQueue
import com.obvenia.testing.str
import com.obvenia.testing.syncNow
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's example of the driver's offline sync, against the stub in this JVM: a shipment is
 * assigned to a driver signed in on the device; a pickup, a checkpoint and a delivery with a photo
 * are queued one after another, SyncWorker runs after each (WorkManager's test driver), and the
 * client's tracking of the shipment (GET shipments/{id}/tracking) is printed as it moves.
 */
@RunWith(RobolectricTestRunner::class)
class SyncStart {
    @Test
    fun run() {
        Backend.fresh()
        val context: Context = ApplicationProvider.getApplicationContext()
        val client = Backend.register("+584141112233")
        val driver = Backend.register("+584149998877", role = "DRIVER", name = "Carlos Rojas")
        val shipment = Backend.assignedShipment(client, driver)
        val id = shipment.str("shipment_id")
        val queue = driverQueue(context, "+584149998877", driver)
        val checkpoint = Backend.checkpoint(driver, id)
        val photo = File(context.cacheDir, "entrega.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32)) }

        fun tracking() {
            val t = Backend.call("GET", "shipments/$id/tracking", token = client).jsonObject
            println("  client's tracking: ${t.str("tracking_code")} ${t.str("status")}, retirado ${t["picked_up_at"]}, entregado ${t["delivered_at"]}, fotos ${t["evidence"]!!.jsonArray.size}")
            t["checkpoints"]!!.jsonArray.forEach { println("    ${it.jsonObject.str("name")}: ${it.jsonObject["passed_at"]}") }
        }
        tracking()
        listOf<Pair<String, suspend () -> String>>(
            "pickup" to { queue.enqueuePickup(id) },
            "checkpoint '${checkpoint.str("name")}'" to { queue.enqueueCheckpoint(id, checkpoint.str("checkpoint_id"), System.currentTimeMillis()) },
            "delivery with PIN and photo ${photo.name}" to { queue.enqueueDeliver(id, shipment.str("pin"), listOf(LocalEvidence(photo.path, "DELIVERY"))) },
        ).forEach { (what, enqueue) ->
            runBlocking { enqueue() }
            println("queued the $what: ${runBlocking { queue.observePendingCount().first() }} op(s) pending")
            val run = syncNow(context)
            println("SyncWorker: ${run.state}, ${runBlocking { queue.observePendingCount().first() }} op(s) pending, assignment ${runBlocking { queue.assignment(id) }?.status}")
            tracking()
        }
    }
}

fun main() = runStart(SyncStart::class.java)
