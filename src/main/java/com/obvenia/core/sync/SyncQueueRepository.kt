/*
 * Keeps a device-side queue of pickup, checkpoint and delivery operations, plus a cache of
 * assigned shipments, backed by three DAOs. Each enqueue method writes a PendingOpEntity with a
 * newly generated client id and a JSON payload, then returns that id. A delivery also writes one
 * evidence row per local file, linked back to the op through deliverOpId. Flush-side callers read
 * pending ops and evidence that is not yet uploaded, record upload keys, and pass the server's
 * SyncResultDto to applyResult. applyResult marks each op synced or conflicted and copies server
 * status changes into the cache, which the UI can watch as Flows.
 */
package com.obvenia.core.sync

import com.obvenia.core.database.CachedAssignmentDao
import com.obvenia.core.database.CachedAssignmentEntity
import com.obvenia.core.database.PendingEvidenceDao
import com.obvenia.core.database.PendingEvidenceEntity
import com.obvenia.core.database.PendingOpDao
import com.obvenia.core.database.PendingOpEntity
import com.obvenia.core.network.dto.DriverShipmentDto
import com.obvenia.core.network.dto.SyncResultDto
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Local cache + offline operation queue. Writes are stored here first and synced later.
 */
@Singleton
class SyncQueueRepository @Inject constructor(
    private val ops: PendingOpDao,
    private val evidence: PendingEvidenceDao,
    private val assignments: CachedAssignmentDao,
) {
    // ---- Enqueue operations ----

    suspend fun enqueuePickup(shipmentId: String): String {
        // The id is generated on the device and returned to the caller. For deliveries, evidence
        // rows reference it through deliverOpId.
        val id = UUID.randomUUID().toString()
        // An empty JSON object serializes to "{}", so a pickup carries no fields beyond the
        // shipment id and timestamps.
        val payload = buildJsonObject { }.toString()
        ops.insert(newOp(id, "PICKUP", shipmentId, payload))
        return id
    }

    suspend fun enqueueCheckpoint(shipmentId: String, checkpointId: String, passedAtMillis: Long): String {
        val id = UUID.randomUUID().toString()
        val payload = buildJsonObject {
            put("checkpoint_id", checkpointId)
            // The millisecond time is stored as an ISO UTC string, the same format newOp uses for
            // ts.
            put("passed_at", isoUtc(passedAtMillis))
        }.toString()
        ops.insert(newOp(id, "CHECKPOINT", shipmentId, payload))
        return id
    }

    /** Queues the delivery op, then one pending evidence row per local file. */
    suspend fun enqueueDeliver(
        shipmentId: String,
        pin: String,
        evidences: List<LocalEvidence>,
    ): String {
        val id = UUID.randomUUID().toString()
        val payload = buildJsonObject { put("pin_input", pin) }.toString()
        // The op row is written before its evidence rows, so each deliverOpId points at an op that
        // already exists. With an empty evidences list, only the op is queued.
        ops.insert(newOp(id, "DELIVER", shipmentId, payload))
        // Each evidence row gets its own client id, separate from the delivery id.
        // markEvidenceUploaded is keyed by that evidence id, while uploadedKeysFor is keyed by the
        // delivery id.
        evidences.forEach { e ->
            evidence.insert(
                PendingEvidenceEntity(
                    clientOpId = UUID.randomUUID().toString(),
                    deliverOpId = id,
                    shipmentId = shipmentId,
                    localPath = e.localPath,
                    type = e.type,
                ),
            )
        }
        return id
    }

    private fun newOp(id: String, type: String, shipmentId: String, payloadJson: String): PendingOpEntity {
        // A single clock reading feeds both ts and createdAt, so the two fields
        // always agree.
        val now = System.currentTimeMillis()
        return PendingOpEntity(
            clientOpId = id,
            type = type,
            shipmentId = shipmentId,
            payloadJson = payloadJson,
            ts = isoUtc(now),
            createdAt = now,
        )
    }

    // ---- Flush-side helpers ----

    suspend fun pendingOps(): List<PendingOpEntity> = ops.pending()
    suspend fun notUploadedEvidence(): List<PendingEvidenceEntity> = evidence.notUploaded()
    /**
     * The argument is the id returned by enqueueDeliver, so this yields the keys of that
     * delivery's files that are already uploaded.
     */
    suspend fun uploadedKeysFor(deliverOpId: String): List<String> = evidence.uploadedKeysFor(deliverOpId)
    suspend fun markEvidenceUploaded(clientOpId: String, key: String) {
        evidence.markUploaded(clientOpId, key)
    }

    /**
     * Applied ids become SYNCED with a null reason, and conflicts become CONFLICT with the
     * server's reason. Server changes then overwrite cached statuses by shipmentId. If an id
     * appeared in both lists, the conflict update runs second and wins.
     */
    suspend fun applyResult(dto: SyncResultDto) {
        dto.applied.forEach { ops.updateStatus(it, PendingOpEntity.STATUS_SYNCED, null) }
        dto.conflicts.forEach { ops.updateStatus(it.clientOpId, PendingOpEntity.STATUS_CONFLICT, it.reason) }
        dto.serverChanges.forEach { assignments.updateStatus(it.shipmentId, it.status) }
    }

    /**
     * Uses the same DAO call as applyResult's server changes, so a later server change for this
     * shipment overwrites the local value.
     */
    suspend fun setLocalStatus(shipmentId: String, status: String) {
        assignments.updateStatus(shipmentId, status)
    }

    // ---- Cache ----

    suspend fun refreshAssignments(items: List<DriverShipmentDto>) {
        // One timestamp covers the whole batch, so every row refreshed together gets the same
        // updatedAt.
        val now = System.currentTimeMillis()
        // Example: three DTOs become three upserted rows, each with an identical updatedAt taken
        // from now.
        assignments.upsertAll(items.map { it.toCache(now) })
    }

    fun observeAssignments(): Flow<List<CachedAssignmentEntity>> = assignments.observeAll()

    suspend fun assignment(id: String): CachedAssignmentEntity? = assignments.find(id)

    fun observePendingCount(): Flow<Int> = ops.observePendingCount()

    fun observeOpsForShipment(shipmentId: String): Flow<List<PendingOpEntity>> = ops.observeForShipment(shipmentId)

    /**
     * Fields are copied one to one from the DTO. Only updatedAt comes from the device clock.
     */
    private fun DriverShipmentDto.toCache(now: Long) = CachedAssignmentEntity(
        id = id,
        trackingCode = trackingCode,
        originCity = originCity,
        destinationCity = destinationCity,
        declaredContent = declaredContent,
        receiverName = receiverName,
        status = status,
        priceCents = priceCents,
        bcvRate = bcvRate,
        pinHash = pinHash,
        pickedUpAt = pickedUpAt,
        updatedAt = now,
        weightDeclared = weightDeclared,
        sizeDeclared = sizeDeclared,
        originAddress = originAddress,
        packagePhotoKey = packagePhotoKey,
        commissionCents = commissionCents,
    )
}

/**
 * Instant.toString gives ISO-8601 in UTC with a trailing Z; for example, millis 0 becomes
 * "1970-01-01T00:00:00Z".
 */
private fun isoUtc(millis: Long): String = java.time.Instant.ofEpochMilli(millis).toString()
