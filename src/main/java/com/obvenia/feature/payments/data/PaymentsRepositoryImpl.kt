/*
 * Wraps the payments HTTP API in the domain payments repository. Each call either returns a domain
 * model in DataResult.Ok or turns a thrown exception into DataResult.Err. Calls about one payment
 * subject pick the shipment or the trip endpoint from the subject's kind. The driver profile,
 * method saving and pending list calls each use a single endpoint. Payment records from several
 * calls share one conversion to PaymentInfo, and no state is kept beyond the injected API.
 */
package com.obvenia.feature.payments.data

import com.obvenia.core.common.DataResult
import com.obvenia.core.network.api.PaymentsApi
import com.obvenia.core.network.dto.PaymentDto
import com.obvenia.core.network.dto.RegisterReferenceRequest
import com.obvenia.core.network.dto.SavePaymentMethodRequest
import com.obvenia.feature.payments.domain.DriverMethod
import com.obvenia.feature.payments.domain.DriverPaymentProfile
import com.obvenia.feature.payments.domain.PaymentInfo
import com.obvenia.feature.payments.domain.PaymentQr
import com.obvenia.feature.payments.domain.PaymentSubjectRef
import com.obvenia.feature.payments.domain.PaymentsRepository
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException

@Singleton
class PaymentsRepositoryImpl @Inject constructor(
    private val api: PaymentsApi,
) : PaymentsRepository {

    override suspend fun paymentQr(subject: PaymentSubjectRef) =
        try {
            // The when is exhaustive over Kind, so adding a kind forces a new branch here and in
            // every similar switch below.
            val dto = when (subject.kind) {
                PaymentSubjectRef.Kind.SHIPMENT -> api.getPaymentQr(subject.id)
                PaymentSubjectRef.Kind.TRIP -> api.getTripPaymentQr(subject.id)
            }
            DataResult.Ok(
                PaymentQr(
                    dto.bankCode, dto.phone, dto.nationalId, dto.driverName,
                    dto.amountCents, dto.amountBs, dto.bcvRate, dto.qrPayload,
                ),
            )
        } catch (e: HttpException) {
            // A 409 becomes a fixed message saying the driver has no Pago Móvil set up. Other HTTP
            // failures keep the exception text, and both cases pass the status code along.
            DataResult.Err(if (e.code() == 409) "El chofer aún no configuró su Pago Móvil" else e.message ?: "Error", e.code())
        } catch (e: Exception) {
            // Non-HTTP failures, such as network errors, carry no status code and fall back to
            // "Sin conexión" when the exception has no message.
            DataResult.Err(e.message ?: "Sin conexión")
        }

    override suspend fun payment(subject: PaymentSubjectRef) =
        try {
            val dto = when (subject.kind) {
                PaymentSubjectRef.Kind.SHIPMENT -> api.getPayment(subject.id)
                PaymentSubjectRef.Kind.TRIP -> api.getTripPayment(subject.id)
            }
            DataResult.Ok(dto.toInfo())
        } catch (e: HttpException) {
            // A 404 means no payment exists yet, so callers get Ok(null) rather than an error and
            // must handle a null payment.
            if (e.code() == 404) DataResult.Ok(null) else DataResult.Err(e.message ?: "Error", e.code())
        } catch (e: Exception) {
            DataResult.Err(e.message ?: "Sin conexión")
        }

    override suspend fun registerReference(subject: PaymentSubjectRef, reference: String) =
        try {
            val dto = when (subject.kind) {
                PaymentSubjectRef.Kind.SHIPMENT -> api.registerReference(subject.id, RegisterReferenceRequest(reference))
                PaymentSubjectRef.Kind.TRIP -> api.registerTripReference(subject.id, RegisterReferenceRequest(reference))
            }
            DataResult.Ok(dto.toInfo())
        } catch (e: Exception) {
            DataResult.Err(e.message ?: "Sin conexión")
        }

    override suspend fun driverProfile() =
        try {
            val dto = api.getDriverPaymentProfile()
            DataResult.Ok(
                DriverPaymentProfile(
                    dto.fullName, dto.phone, dto.nationalId,
                    dto.method?.let { DriverMethod(it.bankCode, it.phone, it.nationalId) },
                ),
            )
        } catch (e: Exception) {
            DataResult.Err(e.message ?: "Sin conexión")
        }

    override suspend fun saveMethod(bankCode: String, phone: String, nationalId: String) =
        try {
            val dto = api.savePaymentMethod(SavePaymentMethodRequest(bankCode, phone, nationalId))
            DataResult.Ok(DriverMethod(dto.bankCode, dto.phone, dto.nationalId))
        } catch (e: Exception) {
            DataResult.Err(e.message ?: "Sin conexión")
        }

    override suspend fun pendingPayments() =
        try {
            DataResult.Ok(api.getPendingPayments().map { it.toInfo() })
        } catch (e: Exception) {
            DataResult.Err(e.message ?: "Sin conexión")
        }

    override suspend fun confirmPayment(subject: PaymentSubjectRef) =
        try {
            val dto = when (subject.kind) {
                PaymentSubjectRef.Kind.SHIPMENT -> api.confirmPayment(subject.id)
                PaymentSubjectRef.Kind.TRIP -> api.confirmTripPayment(subject.id)
            }
            DataResult.Ok(dto.toInfo())
        } catch (e: Exception) {
            DataResult.Err(e.message ?: "Sin conexión")
        }

    /**
     * Fields are passed by position, so this order must match the PaymentInfo constructor, or
     * same-typed neighbours would silently swap.
     */
    private fun PaymentDto.toInfo() = PaymentInfo(
        id, shipmentId, tripRequestId, trackingCode, tripCode, driverName,
        amountCents, amountBs, bcvRate, referenceNumber, status, confirmedAt,
    )
}
