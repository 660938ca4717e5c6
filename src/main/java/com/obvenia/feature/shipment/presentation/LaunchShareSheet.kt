package com.obvenia.feature.shipment.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Abre la hoja de compartir de Android con [msg] como texto plano (el mensaje de [ShareMessage]:
 * link público y, si el dispositivo lo tiene, el PIN). Fuera de una Activity el chooser necesita
 * FLAG_ACTIVITY_NEW_TASK.
 */
fun launchShareSheet(context: Context, msg: String) {
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, msg)
    }
    val chooser = Intent.createChooser(send, "Compartir seguimiento")
    if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(chooser)
}
