/*
 * Models an outcome as either a value or an error message with an optional code.
 */
package com.obvenia.core.common

sealed interface DataResult<out T> {
    data class Ok<T>(val value: T) : DataResult<T>
    data class Err(val message: String, val code: Int? = null) : DataResult<Nothing>
}

/**
 * Returns the receiver unchanged, so calls can be chained.
 */
inline fun <T> DataResult<T>.onOk(block: (T) -> Unit): DataResult<T> {
    if (this is DataResult.Ok) block(value)
    return this
}
