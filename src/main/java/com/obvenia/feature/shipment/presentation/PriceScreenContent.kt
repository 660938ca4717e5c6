package com.obvenia.feature.shipment.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.obvenia.feature.shipment.domain.OfferMode

/**
 * Holds every priceScreen argument so that the call can be run again later with a new Composer.
 */
class PriceScreenContent(
    private val title: String,
    private val index: Int,
    private val amount: Double,
    private val range: Pair<Double, Double>,
    private val subtitle: String,
    private val mode: OfferMode,
    private val selected: Boolean,
    private val note: String,
    private val onSelect: (OfferMode) -> Unit,
    private val onChange: (String) -> Unit,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
    private val bits: Int,
    private val bits1: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The incoming p2 is ignored; the stored bits and bits1 go through updateChangedFlags and
        // are passed on instead.
        priceScreen(title, index, amount, range, subtitle, mode, selected, note, onSelect, onChange, onConfirm, onDismiss, p1, updateChangedFlags(bits), updateChangedFlags(bits1))
    }
}
