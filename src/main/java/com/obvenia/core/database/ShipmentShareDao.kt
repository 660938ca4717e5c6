/*
 * Room access to stored share credentials: upsert replaces any row with the same shipmentId, and
 * findById returns null when none exists.
 */
package com.obvenia.core.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ShipmentShareDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: ShipmentShareEntity)

    @Query("SELECT * FROM shipment_shares WHERE shipmentId = :shipmentId")
    suspend fun findById(shipmentId: String): ShipmentShareEntity?
}
