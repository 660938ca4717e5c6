package com.obvenia.feature.shipment.presentation

// Formats an hour count for display: truncated to one decimal, whole numbers without a
// fraction, and a comma as the decimal separator.
private fun fmtHours(h: Double): String {
    // 2.57 gives 2.5, shown as "2,5"; negatives truncate toward zero.
    val d = (h * 10).toInt() / 10.0
    val i = d.toInt()
    return if (d == i.toDouble()) i.toString() else d.toString().replace('.', ',')
}
