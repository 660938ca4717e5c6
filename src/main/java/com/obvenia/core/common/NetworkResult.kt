package com.obvenia.core.common

/**
 * Runs block only for Ok and returns the same result, so calls can be chained.
 */
inline fun <T> DataResult<T>.onOk(block: (T) -> Unit): DataResult<T> {
    if (this is DataResult.Ok) block(value)
    return this
}
