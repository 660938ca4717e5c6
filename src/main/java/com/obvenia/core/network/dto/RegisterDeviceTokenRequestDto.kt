/*
 * Serializes a device token and platform string under their own property names; neither has a
 * default.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class RegisterDeviceTokenRequestDto(
    val token: String,
    val platform: String
)
