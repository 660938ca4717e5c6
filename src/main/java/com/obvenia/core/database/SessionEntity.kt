/*
 * Room record of the signed-in user and tokens; id defaults to 0, the row the DAO reads.
 */
package com.obvenia.core.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "session")
data class SessionEntity(
    @PrimaryKey val id: Int = 0,
    val userId: String,
    val role: String,
    val phone: String,
    val accessToken: String,
    val refreshToken: String,
    val mustChangePassword: Boolean = false
)
