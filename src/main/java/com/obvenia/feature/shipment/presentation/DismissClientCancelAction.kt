/*
 * Wraps the client view model's cancel dismissal as a plain no-argument function value.
 */
package com.obvenia.feature.shipment.presentation

internal class DismissClientCancelAction(private val receiver: ClientViewModel) : () -> Unit {
    override fun invoke() = receiver.dismissCancel()
}
