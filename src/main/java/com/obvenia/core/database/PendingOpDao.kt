package com.obvenia.core.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface PendingOpDao {
    /**
     * Oldest first, so ops replay in creation order. Only PENDING ops are returned: applied
     * (SYNCED) ops and CONFLICT ops are left out.
     */
    @Query("SELECT * FROM pending_op WHERE status = 'PENDING' ORDER BY createdAt ASC")
    suspend fun pending(): List<PendingOpEntity>

    @Query("SELECT * FROM pending_op WHERE shipmentId = :shipmentId ORDER BY createdAt ASC")
    fun observeForShipment(shipmentId: String): Flow<List<PendingOpEntity>>

    @Query("SELECT COUNT(*) FROM pending_op WHERE status IN ('PENDING','SYNCING','FAILED')")
    fun observePendingCount(): Flow<Int>

    /**
     * IGNORE: a duplicate clientOpId keeps the existing row and its status, so enqueuing it again
     * does nothing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(op: PendingOpEntity)

    @Query("UPDATE pending_op SET status = :status, reason = :reason WHERE clientOpId = :clientOpId")
    suspend fun updateStatus(clientOpId: String, status: String, reason: String?)
}
