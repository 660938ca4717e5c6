package com.obvenia.core.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Share credential for a public shipment link: the tracking code together
 * with its share token and PIN.
 */
@Entity(tableName = "shipment_shares")
data class ShipmentShareEntity(
    @PrimaryKey val shipmentId: String,
    val trackingCode: String,
    val shareToken: String,
    val pin: String
)
