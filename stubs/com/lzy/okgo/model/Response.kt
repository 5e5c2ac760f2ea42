package com.lzy.okgo.model

/**
 * Replacement for OkGo's Response (not served): the result of a request, or the [exception]
 * that ended it.
 */
class Response<T>(private val body: T?, val exception: Throwable? = null) {
    @Suppress("UNCHECKED_CAST")
    fun body(): T = body as T
}
