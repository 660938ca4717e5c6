package com.obvenia.feature.shipment.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class OffersScreenContent(
    private val state: ClientUiState,
    private val viewModel: ClientViewModel,
    private val onOpen: () -> Unit,
    private val onBack: () -> Unit,
    private val onRetry: () -> Unit,
    private val onRefresh: () -> Unit,
    private val onDone: () -> Unit,
    private val bits: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Runs offersScreen again with the stored arguments. p2 is ignored, and the stored bits go
     * through updateChangedFlags instead.
     */
    override fun invoke(p1: Composer, p2: Int) {
        offersScreen(state, viewModel, onOpen, onBack, onRetry, onRefresh, onDone, p1, updateChangedFlags(bits))
    }
}
