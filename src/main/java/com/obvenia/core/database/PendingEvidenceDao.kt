/*
 * Evidence files awaiting upload: a row stays pending while uploadedKey is null, until
 * markUploaded sets it. uploadedKeysFor gathers the finished keys for one delivery operation.
 */
package com.obvenia.core.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PendingEvidenceDao {
    @Query("SELECT * FROM pending_evidence WHERE uploadedKey IS NULL")
    suspend fun notUploaded(): List<PendingEvidenceEntity>

    @Query("SELECT uploadedKey FROM pending_evidence WHERE deliverOpId = :deliverOpId AND uploadedKey IS NOT NULL")
    suspend fun uploadedKeysFor(deliverOpId: String): List<String>

    /**
     * REPLACE overwrites any row with the same clientOpId, so a new row with a null uploadedKey
     * makes it pending again.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(evidence: PendingEvidenceEntity)

    @Query("UPDATE pending_evidence SET uploadedKey = :key WHERE clientOpId = :clientOpId")
    suspend fun markUploaded(clientOpId: String, key: String)
}
