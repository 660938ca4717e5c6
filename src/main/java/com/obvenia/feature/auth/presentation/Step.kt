/*
 * Orders the registration stages by declaration, with DONE last.
 */
package com.obvenia.feature.auth.presentation

enum class Step { DATA, VEHICLE, DOCUMENTS, DONE }
