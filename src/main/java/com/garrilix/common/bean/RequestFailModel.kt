package com.garrilix.common.bean

/**
 * A failed request: the server's or the network's message and the code.
 */
data class RequestFailModel(var errMsg: String = "", var code: Int = 0)
