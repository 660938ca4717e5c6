/*
 * Stub backend (see StubBackend.kt): registration: legal documents, acceptances, KYC files and status, the vehicle.
 */
package com.obvenia.stub

internal fun StubBackend.accountRoutes() {
}
