/*
 * Enumerates exactly two offer modes, OPEN_BIDDING and TIMED_PUSH.
 */
package com.obvenia.feature.shipment.domain

enum class OfferMode { OPEN_BIDDING, TIMED_PUSH }
