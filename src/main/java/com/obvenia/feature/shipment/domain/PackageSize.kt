/*
 * Three package sizes, S, M and L, are passed into GetQuoteUseCase quotes.
 */
package com.obvenia.feature.shipment.domain

enum class PackageSize { S, M, L }
