package com.obvenia.feature.payments.domain

import com.obvenia.core.common.DataResult

/**
 * Every call returns a DataResult. Ok carries the value, and Err carries a message that the
 * payment view model shows as its error.
 */
interface PaymentsRepository {
    /** The subject's payment, or null when it has none yet. */
    suspend fun payment(subject: PaymentSubjectRef): DataResult<PaymentInfo?>

    /** The subject's payment QR payload. */
    suspend fun paymentQr(subject: PaymentSubjectRef): DataResult<PaymentQr>

    /** The driver's payment profile. */
    suspend fun driverProfile(): DataResult<DriverPaymentProfile>

    /** Register the driver's payment method (bank + phone + national id). */
    suspend fun saveMethod(bankCode: String, phone: String, nationalId: String): DataResult<DriverMethod>

    /** Register the confirmation reference for the subject's payment. */
    suspend fun registerReference(subject: PaymentSubjectRef, reference: String): DataResult<PaymentInfo>

    /** The pending payments. */
    suspend fun pendingPayments(): DataResult<List<PaymentInfo>>

    /** Mark the subject's payment as confirmed. */
    suspend fun confirmPayment(subject: PaymentSubjectRef): DataResult<PaymentInfo>
}
