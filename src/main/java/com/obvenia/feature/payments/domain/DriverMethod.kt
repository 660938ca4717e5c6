/*
 * Holds the bank code, phone and national id that a driver is paid through.
 */
package com.obvenia.feature.payments.domain

data class DriverMethod(val bankCode: String, val phone: String, val nationalId: String)
