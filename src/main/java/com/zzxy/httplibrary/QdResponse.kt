/*
 * Gives callers one success test over the server's answer envelope.
 */
package com.zzxy.httplibrary

/**
 * The envelope every endpoint answers with: code 200 is success, anything else an error whose
 * text is msg. data holds the payload.
 */
data class QdResponse<T>(
    var code: Int = 0,
    var msg: String? = null,
    var data: T? = null
) {
    /**
     * A freshly built envelope keeps code 0, so it reads as failed until a code is set.
     */
    fun isSuccess() = code == SUCCESS

    companion object {
        const val SUCCESS = 200
    }
}
