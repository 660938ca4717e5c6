package com.obvenia.feature.shipment.domain

/**
 * The two kinds of trip, passed to TripRepository.quote and held in TripDraft.
 */
enum class TripType { SHARED_SEAT, EXCLUSIVE }
