/*
 * Posts the device's push token as a JSON body. The Unit return means any response body is
 * dropped.
 */
package com.obvenia.core.network.api

import com.obvenia.core.network.dto.RegisterDeviceTokenRequestDto
import retrofit2.http.Body
import retrofit2.http.POST

/** Registro del token del dispositivo. */
interface NotificationsApi {

    @POST("devices/tokens")
    suspend fun registerToken(@Body body: RegisterDeviceTokenRequestDto)
}
