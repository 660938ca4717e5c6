/*
 * Declares the driver's calls for routes, assignments, checkpoints, evidence, availability, trips
 * and the vehicle. Each suspend method resolves its relative path against the base URL and fills
 * {id} from the given string. It returns the decoded body and throws HttpException on a non-2xx
 * status. Several calls sit under shipments rather than driver, but they still take a shipment id.
 */
package com.obvenia.core.network.api

import com.obvenia.core.network.dto.AvailabilityDto
import com.obvenia.core.network.dto.DriverShipmentDto
import com.obvenia.core.network.dto.DriverTripDto
import com.obvenia.core.network.dto.EvidenceUploadResponseDto
import com.obvenia.core.network.dto.PublishRouteRequestDto
import com.obvenia.core.network.dto.RouteDto
import com.obvenia.core.network.dto.ShipmentCheckpointViewDto
import com.obvenia.core.network.dto.ShipmentMatchDto
import com.obvenia.core.network.dto.TripMatchDto
import com.obvenia.core.network.dto.VehicleDto
import com.obvenia.core.network.dto.VehicleRequest
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/** Endpoints del chofer. */
interface DriverApi {

    @GET("driver/routes")
    suspend fun getRoutes(): List<RouteDto>

    @POST("driver/routes")
    suspend fun publishRoute(@Body body: PublishRouteRequestDto): RouteDto

    /**
     * routeId is URL-encoded into {id}. The matches are read per route, so a route from getRoutes
     * or publishRoute supplies it.
     */
    @GET("driver/routes/{id}/matches")
    suspend fun getMatches(@Path("id") routeId: String): List<ShipmentMatchDto>

    @GET("driver/assignments")
    suspend fun getAssignments(): List<DriverShipmentDto>

    @GET("shipments/{id}/checkpoints")
    suspend fun getCheckpoints(@Path("id") shipmentId: String): List<ShipmentCheckpointViewDto>

    @POST("shipments/{id}/no-show-receiver")
    suspend fun noShowReceiver(@Path("id") shipmentId: String): DriverShipmentDto

    /**
     * This is a multipart form. clientOpId and type travel as named parts built as RequestBody.
     * file is an unnamed Part, so it must carry its own form-data name and filename, for example
     * one made with MultipartBody.Part.createFormData.
     */
    @Multipart
    @POST("shipments/{id}/evidence")
    suspend fun uploadEvidence(
        @Path("id") shipmentId: String,
        @Part("client_op_id") clientOpId: RequestBody,
        @Part("type") type: RequestBody,
        @Part file: MultipartBody.Part,
    ): EvidenceUploadResponseDto

    @GET("driver/availability")
    suspend fun getAvailability(): AvailabilityDto

    /**
     * Posts a whole AvailabilityDto and decodes the reply into the same type, so the caller gets
     * the server's version back in one round trip.
     */
    @POST("driver/availability")
    suspend fun setAvailability(@Body body: AvailabilityDto): AvailabilityDto

    @GET("driver/routes/{id}/trip-matches")
    suspend fun getTripMatches(@Path("id") routeId: String): List<TripMatchDto>

    @GET("driver/trips")
    suspend fun getDriverTrips(): List<DriverTripDto>

    /**
     * Boarding and completing both take a trip id and return the updated DriverTripDto, so the
     * caller sees the trip's new state without calling getDriverTrips again.
     */
    @POST("driver/trips/{id}/board")
    suspend fun boardTrip(@Path("id") tripId: String): DriverTripDto

    @POST("driver/trips/{id}/complete")
    suspend fun completeTrip(@Path("id") tripId: String): DriverTripDto

    /** Perfil de vehículo del chofer. */
    @POST("driver/vehicle")
    suspend fun saveVehicle(@Body body: VehicleRequest): VehicleDto
}
