/*
 * Room row for a shipment operation queued on the device, keyed by a client-generated id, with a
 * JSON payload.
 */
package com.obvenia.core.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pending_op")
data class PendingOpEntity(
    @PrimaryKey val clientOpId: String,
    val type: String,
    val shipmentId: String,
    val payloadJson: String,
    val ts: String,
    val createdAt: Long,
    val status: String = STATUS_PENDING,
    val reason: String? = null
) {
    /**
     * Values held in the status column; new rows start as pending.
     */
    companion object {
        const val STATUS_PENDING = "PENDING"
        const val STATUS_CONFLICT = "CONFLICT"
        const val STATUS_SYNCED = "SYNCED"
    }
}
