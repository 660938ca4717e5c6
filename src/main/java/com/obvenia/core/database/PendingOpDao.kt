package com.obvenia.core.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface PendingOpDao {
    /**
     * Oldest first, so ops replay in creation order. Every status except APPLIED is returned,
     * FAILED included.
     */
    @Query("SELECT * FROM pending_op WHERE status != 'APPLIED' ORDER BY createdAt ASC")
    suspend fun pending(): List<PendingOpEntity>

    @Query("SELECT * FROM pending_op WHERE localShipmentId = :shipmentId ORDER BY createdAt ASC")
    fun observeForShipment(shipmentId: String): Flow<List<PendingOpEntity>>

    @Query("SELECT COUNT(*) FROM pending_op WHERE status IN ('PENDING','SYNCING','FAILED')")
    fun observePendingCount(): Flow<Int>

    /**
     * IGNORE: a duplicate clientOpId keeps the existing row and its status, so enqueuing it again
     * does nothing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(op: PendingOpEntity)

    @Query("UPDATE pending_op SET status = :status, lastError = :reason WHERE clientOpId = :clientOpId")
    suspend fun updateStatus(clientOpId: String, status: String, reason: String?)
}
