/*
 * Holds a local path alongside a free-form type string, compared by value.
 */
package com.obvenia.core.sync

data class LocalEvidence(
    val localPath: String,
    val type: String
)
