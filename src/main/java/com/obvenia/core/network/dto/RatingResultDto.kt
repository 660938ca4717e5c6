/*
 * Carries a driver's average rating and number of ratings; JSON missing either field decodes it as
 * zero.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RatingResultDto(
    @SerialName("driver_rating_avg") val driverRatingAvg: Double = 0.0,
    @SerialName("driver_rating_count") val driverRatingCount: Int = 0
)
