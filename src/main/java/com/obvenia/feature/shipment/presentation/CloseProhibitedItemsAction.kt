/*
 * Wraps the view model's close-prohibited-items call as a plain no-argument function value.
 */
package com.obvenia.feature.shipment.presentation

internal class CloseProhibitedItemsAction(private val receiver: ClientViewModel) : () -> Unit {
    override fun invoke() = receiver.closeProhibitedItems()
}
