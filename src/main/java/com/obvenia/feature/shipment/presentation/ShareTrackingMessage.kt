/*
 * Opens the share sheet with the built tracking message, and returns without sharing when no
 * message is built.
 */
package com.obvenia.feature.shipment.presentation

import android.content.Context

suspend fun shareTrackingMessage(trackingVm: C6TrackingViewModel, context: Context) {
    val msg = trackingVm.buildShareMessage() ?: return
    launchShareSheet(context, msg)
}
