/*
 * Serializable pair of a document type and version; docType's JSON key is doc_type.
 */
package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AcceptTermsRequest(
    @SerialName("doc_type") val docType: String,
    val version: String,
)
