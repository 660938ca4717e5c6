package com.obvenia.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A versioned legal document: its type, version, title and body.
 */
@Serializable
data class LegalDocDto(
    @SerialName("doc_type") val docType: String,
    val version: String,
    val title: String,
    @SerialName("body_markdown") val bodyMarkdown: String,
)
