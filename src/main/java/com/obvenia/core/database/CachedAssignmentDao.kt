/*
 * Room access to locally cached courier assignments: a newest-first observable list, bulk upsert,
 * lookup by id, and an update that changes only the status.
 */
package com.obvenia.core.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface CachedAssignmentDao {
    @Query("SELECT * FROM cached_assignment ORDER BY updatedAt DESC")
    fun observeAll(): Flow<List<CachedAssignmentEntity>>

    @Upsert
    suspend fun upsertAll(items: List<CachedAssignmentEntity>)

    /**
     * Returns null when no cached row has that id.
     */
    @Query("SELECT * FROM cached_assignment WHERE id = :id")
    suspend fun find(id: String): CachedAssignmentEntity?

    @Query("UPDATE cached_assignment SET status = :status WHERE id = :id")
    suspend fun updateStatus(id: String, status: String)
}
