/*
 * Wraps the trip view model's cancel confirmation as a plain no-argument function value.
 */
package com.obvenia.feature.shipment.presentation

class ConfirmTripCancelAction(private val receiver: TripViewModel) : () -> Unit {
    override fun invoke() = receiver.confirmCancel()
}
