/*
 * Connects the wallet screen to its view model: it collects state, loads once on entry and reuses
 * that load as the retry action.
 */
package com.obvenia.feature.wallet.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/** Wallet flow: loads the wallet state on entry and renders it with D10WalletScreen. */
@Composable
fun WalletFlow(
    onGoHome: () -> Unit,
    onGoAssignments: () -> Unit,
    onGoProfile: () -> Unit,
    vm: WalletViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED.
    val state by vm.state.collectAsStateWithLifecycle()
    // The constant Unit key runs this once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) { vm.load() }

    D10WalletScreen(
        state = state,
        onRetry = vm::load,
        onGoHome = onGoHome,
        onGoAssignments = onGoAssignments,
        onGoProfile = onGoProfile,
    ) { }
}
