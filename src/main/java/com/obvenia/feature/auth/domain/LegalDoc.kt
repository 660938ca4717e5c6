/*
 * One versioned legal document, with a title and a Markdown body.
 */
package com.obvenia.feature.auth.domain

data class LegalDoc(val docType: LegalDocType, val version: String, val title: String, val bodyMarkdown: String)
