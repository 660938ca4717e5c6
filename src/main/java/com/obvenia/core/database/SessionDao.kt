/*
 * Room queries on the session table, which holds one row at id 0; suspend methods suit coroutines,
 * while the Sync methods block the calling thread.
 */
package com.obvenia.core.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SessionDao {
    @Query("SELECT * FROM session WHERE id=0")
    fun observe(): Flow<SessionEntity?>

    @Query("SELECT * FROM session WHERE id=0")
    fun getSync(): SessionEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(session: SessionEntity)

    @Query("DELETE FROM session")
    suspend fun clear()

    /**
     * Touches only the existing id 0 row; if no session is stored, nothing changes.
     */
    @Query("UPDATE session SET accessToken = :access, refreshToken = :refresh, mustChangePassword = :mustChange WHERE id = 0")
    fun updateTokensSync(access: String, refresh: String, mustChange: Boolean)

    @Query("DELETE FROM session")
    fun clearSync()
}
