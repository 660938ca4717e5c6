package com.obvenia.core.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Copia local de una asignación del courier. */
@Entity(tableName = "cached_assignment")
data class CachedAssignmentEntity(
    @PrimaryKey val id: String,
    val trackingCode: String,
    val originCity: String,
    val destinationCity: String,
    val declaredContent: String,
    val receiverName: String,
    val status: String,
    val priceCents: Int?,
    val bcvRate: Double?,
    val pinHash: String?,
    val pickedUpAt: String?,
    val updatedAt: Long,
    // Datos del paquete para el flujo de entrega; con valores por defecto cuando no llegan.
    val weightDeclared: Double = 1.0,
    val sizeDeclared: String = "M",
    val originAddress: String? = null,
    val packagePhotoKey: String? = null,
    val commissionCents: Int? = null,
)
