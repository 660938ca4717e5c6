package com.obvenia.feature.shipment.domain

/** Datos compartibles de un envío. */
data class ShareInfo(val trackingCode: String, val shareToken: String, val pin: String?)
