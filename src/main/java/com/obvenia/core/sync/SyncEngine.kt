/*
 * Runs one sync pass for queued driver work. It uploads evidence photos still waiting on the
 * device and stores each returned photo key in the queue. It then sends all pending operations as
 * one batch tagged with the device id, and passes the server's result back to the queue. Uploads
 * must come first, because DELIVER payloads are built from the keys those uploads stored.
 * Assignments are refreshed last, whether or not anything was pending.
 */
package com.obvenia.core.sync

import android.content.Context
import android.provider.Settings
import com.obvenia.core.network.api.DriverApi
import com.obvenia.core.network.api.SyncApi
import com.obvenia.core.network.dto.SyncBatchRequestDto
import com.obvenia.core.network.dto.SyncOperationDto
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class SyncEngine @Inject constructor(
    @ApplicationContext private val context: Context,
    private val queue: SyncQueueRepository,
    private val syncApi: SyncApi,
    private val driverApi: DriverApi,
    private val json: Json,
) {
    /** Uploads unsent evidence, then pushes pending operations. Returns false if the push fails. */
    suspend fun runOnce(): Boolean {
        // Read once at the start; when it is empty, the upload and push are skipped, but
        // assignments are still refreshed and the call returns true.
        val pending = queue.pendingOps()
        return try {
            if (pending.isNotEmpty()) {
                // 1) Upload evidence for queued shipments.
                for (ev in queue.notUploadedEvidence()) {
                    val file = File(ev.localPath)
                    // A file gone from the device can't be sent; skipping it lets the ops still go.
                    if (!file.exists()) continue
                    val part = MultipartBody.Part.createFormData(
                        "file", file.name, file.asRequestBody("image/jpeg".toMediaTypeOrNull()),
                    )
                    val resp = driverApi.uploadEvidence(
                        shipmentId = ev.shipmentId,
                        clientOpId = ev.clientOpId.toRequestBody(TEXT),
                        type = ev.type.toRequestBody(TEXT),
                        file = part,
                    )
                    // Storing the key here is what lets payloadFor attach it to the DELIVER
                    // payload later in this same pass.
                    queue.markEvidenceUploaded(ev.clientOpId, resp.photoKey)
                }

                // 2) Build the batch (DELIVER ops carry their uploaded photo_keys).
                val ops = pending.map { op ->
                    SyncOperationDto(
                        clientOpId = op.clientOpId,
                        type = op.type,
                        shipmentId = op.shipmentId,
                        payload = payloadFor(op.type, op.clientOpId, op.payloadJson),
                        ts = op.ts,
                    )
                }
                // If any upload or this call throws, applyResult and the refresh are skipped and
                // runOnce returns false.
                val result = syncApi.syncBatch(SyncBatchRequestDto(deviceId(), ops))
                queue.applyResult(result)
            }

            // 3) Pull the authoritative assignments to reconcile.
            runCatching { queue.refreshAssignments(driverApi.getAssignments()) }
            // Reached even when the assignment refresh failed, since runCatching swallows that
            // error.
            true
        } catch (e: Exception) {
            false
        }
    }

    /** For DELIVER, the stored payload is augmented with the uploaded photo keys. */
    private suspend fun payloadFor(type: String, clientOpId: String, payloadJson: String): JsonObject {
        // A stored payload that is not a JSON object throws here, which makes runOnce return
        // false.
        val base = json.parseToJsonElement(payloadJson).jsonObject
        if (type != "DELIVER") return base

        val keys = queue.uploadedKeysFor(clientOpId)
        return buildJsonObject {
            // Base keys are copied first, so any stored photo_keys entry is replaced by the
            // uploaded list; e.g. {"note":"x"} with keys a and b becomes
            // {"note":"x","photo_keys":["a","b"]}.
            base.forEach { (k, v) -> put(k, v) }
            put("photo_keys", JsonArray(keys.map { JsonPrimitive(it) }))
        }
    }

    /**
     * Falls back to a fixed label when the secure setting returns null, so the batch request
     * always gets a device id string.
     */
    private fun deviceId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown-device"

    private companion object {
        val TEXT = "text/plain".toMediaTypeOrNull()
    }
}
