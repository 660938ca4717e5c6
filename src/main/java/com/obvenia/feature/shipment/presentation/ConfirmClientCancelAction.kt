/*
 * Wraps the client view model's cancel confirmation as a plain no-argument function value.
 */
package com.obvenia.feature.shipment.presentation

internal class ConfirmClientCancelAction(private val receiver: ClientViewModel) : () -> Unit {
    override fun invoke() = receiver.confirmCancel()
}
