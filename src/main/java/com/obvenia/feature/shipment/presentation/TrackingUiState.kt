/*
 * Holds tracking screen state: shipment, tracking, payment, loading flag and error message. Every
 * field defaults to null or false, so a fresh state has nothing loaded and no error.
 */
package com.obvenia.feature.shipment.presentation

import com.obvenia.feature.payments.domain.PaymentInfo
import com.obvenia.feature.shipment.domain.ActiveAuctionShipment
import com.obvenia.feature.shipment.domain.SenderTracking

data class TrackingUiState(
    val shipment: ActiveAuctionShipment? = null,
    val tracking: SenderTracking? = null,
    val payment: PaymentInfo? = null,
    val loading: Boolean = false,
    val error: String? = null,
)
