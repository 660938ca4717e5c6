package com.obvenia.feature.payments.domain

/**
 * A payment's subject: its [kind] (`SHIPMENT` or `TRIP`) and [id]. Kind and id together name the
 * subject; data-class equality compares both.
 */
data class PaymentSubjectRef(val kind: Kind, val id: String) {
    enum class Kind { SHIPMENT, TRIP }
}
