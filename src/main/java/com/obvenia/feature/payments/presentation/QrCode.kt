/*
 * Turns a payload string into a QR bitmap and shows it in Compose. QrCodeImage caches the bitmap
 * per payload with remember, so encoding reruns only when the payload changes. encodeQr asks ZXing
 * for a 512×512 bit matrix with UTF-8 text and a one-module margin. It then maps each set bit to
 * navy and each clear bit to white.
 */
package com.obvenia.feature.payments.presentation

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.Dp
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** Renders a QR code image for [payload] using the ZXing encoder. */
@Composable
fun QrCodeImage(payload: String, size: Dp, modifier: Modifier = Modifier) {
    // The shown size comes from the modifier, so the 512 px bitmap is scaled to fit it.
    val bitmap = remember(payload) { encodeQr(payload) }
    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = "Código QR de Pago Móvil",
        modifier = modifier.size(size),
    )
}

private fun encodeQr(payload: String, sizePx: Int = 512): Bitmap {
    val matrix = QRCodeWriter().encode(
        payload,
        BarcodeFormat.QR_CODE,
        sizePx,
        sizePx,
        mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1),
    )
    val pixels = IntArray(sizePx * sizePx)
    for (y in 0 until sizePx) {
        for (x in 0 until sizePx) {
            // Pixels are row-major, so x=3, y=2 lands at index 2*512+3 = 1027.
            pixels[y * sizePx + x] = if (matrix[x, y]) QR_NAVY else QR_WHITE
        }
    }
    return Bitmap.createBitmap(pixels, sizePx, sizePx, Bitmap.Config.ARGB_8888)
}

private const val QR_NAVY = 0xFF0C2A47.toInt()
private const val QR_WHITE = 0xFFFFFFFF.toInt()
