/*
 * Stub backend (see StubBackend.kt): the driver's offline operations, evidence and assignments.
 */
package com.obvenia.stub

internal fun StubBackend.syncRoutes() {
}
