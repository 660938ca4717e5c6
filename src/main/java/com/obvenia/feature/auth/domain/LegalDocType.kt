/*
 * Identifies which legal document a LegalDoc or an acceptance refers to.
 */
package com.obvenia.feature.auth.domain

enum class LegalDocType { TERMS, PROHIBITED }
