/*
 * Shows a fixed reporting hint in the given snackbar host, suspending while it is shown.
 */
package com.obvenia.feature.shipment.presentation

import androidx.compose.material3.SnackbarHostState

suspend fun showReportHint(snackbar: SnackbarHostState) {
    snackbar.showSnackbar("Pronto podrás reportar desde la app")
}
