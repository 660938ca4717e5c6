package com.obvenia.feature.payments.domain

/** Venezuelan bank with its code, full name and short name. */
data class Bank(val code: String, val name: String, val short: String)
