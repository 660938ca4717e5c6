/*
 * Stub backend (see StubBackend.kt): pricing, shipments, auctions and bids, tracking and rating.
 */
package com.obvenia.stub

internal fun StubBackend.shipmentRoutes() {
}
