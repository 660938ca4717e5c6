package com.obvenia.core.network.api

import com.obvenia.core.network.dto.BidDto
import com.obvenia.core.network.dto.DriverOfferDto
import com.obvenia.core.network.dto.PlaceBidRequestDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Ofertas al chofer:
 *  - Oferta activa:  `GET driver/offers/current`
 *  - Ofertar precio:  `POST auctions/{auctionId}/bids`
 *  - Rechazar oferta: `POST driver/offers/{auctionId}/decline`
 */
interface OffersApi {

    /** Respuesta cruda: el cuerpo puede faltar si no hay oferta activa. */
    @GET("driver/offers/current")
    suspend fun getCurrentOffer(): Response<DriverOfferDto?>

    @POST("auctions/{auctionId}/bids")
    suspend fun placeBid(
        @Path("auctionId") auctionId: String,
        @Body body: PlaceBidRequestDto,
    ): BidDto

    @POST("driver/offers/{auctionId}/decline")
    suspend fun declineOffer(@Path("auctionId") auctionId: String)
}
