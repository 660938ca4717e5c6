package com.obvenia.feature.payments.domain

/** A payment's subject: its [kind] (`SHIPMENT` or `TRIP`) and [id]. */
data class PaymentSubjectRef(val kind: Kind, val id: String) {
    /**
     * Kind and id together name the subject; data-class equality compares both.
     */
    enum class Kind { SHIPMENT, TRIP }
}
