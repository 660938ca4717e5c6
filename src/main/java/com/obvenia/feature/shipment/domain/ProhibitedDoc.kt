/*
 * A prohibited-items document with a version string and a body held as Markdown text.
 */
package com.obvenia.feature.shipment.domain

data class ProhibitedDoc(val version: String, val title: String, val bodyMarkdown: String)
