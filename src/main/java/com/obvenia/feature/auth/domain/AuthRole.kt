/*
 * Two account roles, each carrying an apiValue string equal to its name.
 */
package com.obvenia.feature.auth.domain

enum class AuthRole(val apiValue: String) {
    CLIENT("CLIENT"),
    DRIVER("DRIVER"),
}
