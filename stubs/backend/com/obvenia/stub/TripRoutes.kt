/*
 * Stub backend (see StubBackend.kt): trips.
 */
package com.obvenia.stub

internal fun StubBackend.tripRoutes() {
}
