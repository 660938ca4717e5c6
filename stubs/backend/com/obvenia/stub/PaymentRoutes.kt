/*
 * Stub backend (see StubBackend.kt): payments, the driver's payment method and the wallet.
 */
package com.obvenia.stub

internal fun StubBackend.paymentRoutes() {
}
