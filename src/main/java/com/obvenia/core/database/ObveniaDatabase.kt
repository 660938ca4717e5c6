/*
 * Room database of five tables at schema version 6. Raising the version needs a matching
 * Migration; otherwise the destructive fallback wipes all stored data.
 */
package com.obvenia.core.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [
        SessionEntity::class,
        PendingOpEntity::class,
        PendingEvidenceEntity::class,
        CachedAssignmentEntity::class,
        ShipmentShareEntity::class,
    ],
    version = 6,
    exportSchema = false,
)
abstract class ObveniaDatabase : RoomDatabase() {
    abstract fun sessionDao(): SessionDao
    abstract fun pendingOpDao(): PendingOpDao
    abstract fun pendingEvidenceDao(): PendingEvidenceDao
    abstract fun cachedAssignmentDao(): CachedAssignmentDao
    abstract fun shipmentShareDao(): ShipmentShareDao
}
