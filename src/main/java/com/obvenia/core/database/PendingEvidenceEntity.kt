package com.obvenia.core.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Archivo de evidencia pendiente: `uploadedKey` queda null hasta que se sube. */
@Entity(tableName = "pending_evidence")
data class PendingEvidenceEntity(
    @PrimaryKey val clientOpId: String,
    val deliverOpId: String,
    val shipmentId: String,
    val localPath: String,
    val type: String,
    val uploadedKey: String? = null,
)
