/*
 * Declares payment calls for shipments and trips, plus the driver's payment methods. The shipment
 * and trip calls come in matching pairs for QR, payment, reference and confirm. Each pair differs
 * only in the shipments or trips prefix and returns the same DTO. Because of this, the id passed
 * must belong to the prefix of the method called.
 */
package com.obvenia.core.network.api

import com.obvenia.core.network.dto.DriverPaymentProfileDto
import com.obvenia.core.network.dto.PaymentDto
import com.obvenia.core.network.dto.PaymentMethodDto
import com.obvenia.core.network.dto.PaymentQrDto
import com.obvenia.core.network.dto.RegisterReferenceRequest
import com.obvenia.core.network.dto.SavePaymentMethodRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** Pagos de envíos y viajes, y métodos de pago del chofer. */
interface PaymentsApi {

    @GET("driver/payments/pending")
    suspend fun getPendingPayments(): List<PaymentDto>

    /**
     * Takes a shipment id. A trip id belongs in getTripPaymentQr instead, since the server
     * resolves {id} under the shipments prefix.
     */
    @GET("shipments/{id}/payment/qr")
    suspend fun getPaymentQr(@Path("id") shipmentId: String): PaymentQrDto

    @GET("shipments/{id}/payment")
    suspend fun getPayment(@Path("id") shipmentId: String): PaymentDto

    /** Aviso "ya pagué" de un envío, con referencia. */
    @POST("shipments/{id}/payment/reference")
    suspend fun registerReference(
        @Path("id") shipmentId: String,
        @Body body: RegisterReferenceRequest,
    ): PaymentDto

    @GET("trips/{id}/payment/qr")
    suspend fun getTripPaymentQr(@Path("id") tripId: String): PaymentQrDto

    @GET("trips/{id}/payment")
    suspend fun getTripPayment(@Path("id") tripId: String): PaymentDto

    /** Aviso "ya pagué" de un viaje. Mismo body que en envíos. */
    @POST("trips/{id}/payment/reference")
    suspend fun registerTripReference(
        @Path("id") tripId: String,
        @Body body: RegisterReferenceRequest,
    ): PaymentDto

    /**
     * Shares its path with getDriverPaymentProfile. The POST saves one method and returns it,
     * while the GET returns the whole profile.
     */
    @POST("driver/payment-methods")
    suspend fun savePaymentMethod(@Body body: SavePaymentMethodRequest): PaymentMethodDto

    @GET("driver/payment-methods")
    suspend fun getDriverPaymentProfile(): DriverPaymentProfileDto

    /** Confirmación de pago. */
    @POST("shipments/{id}/payment/confirm")
    suspend fun confirmPayment(@Path("id") shipmentId: String): PaymentDto

    /**
     * Same confirm flow as confirmPayment, but keyed by a trip id.
     */
    @POST("trips/{id}/payment/confirm")
    suspend fun confirmTripPayment(@Path("id") tripId: String): PaymentDto
}
