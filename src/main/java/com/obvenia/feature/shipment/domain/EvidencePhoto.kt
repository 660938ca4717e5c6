/*
 * Holds one photo as a free-form type string plus its URL string.
 */
package com.obvenia.feature.shipment.domain

data class EvidencePhoto(val type: String, val url: String)
