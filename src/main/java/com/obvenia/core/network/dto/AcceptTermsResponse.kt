package com.obvenia.core.network.dto

import kotlinx.serialization.Serializable

/** `accepted` is treated as true when the field is absent. */
@Serializable
data class AcceptTermsResponse(
    val accepted: Boolean = true,
)
