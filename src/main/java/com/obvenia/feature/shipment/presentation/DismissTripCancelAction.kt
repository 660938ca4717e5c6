/*
 * Wraps the trip view model's cancel dismissal as a plain no-argument function value.
 */
package com.obvenia.feature.shipment.presentation

class DismissTripCancelAction(private val receiver: TripViewModel) : () -> Unit {
    override fun invoke() = receiver.dismissCancel()
}
