package com.obvenia.feature.shipment.presentation

import androidx.compose.material3.SnackbarHostState

/**
 * Suspends the calling coroutine until this snackbar leaves the screen.
 */
suspend fun showReportHint2(snackbar: SnackbarHostState) {
    snackbar.showSnackbar("Pronto podrás reportar desde la app")
}
