/*
 * Sends the new-user ad report through WalkApi, and puts in a callback with an empty success
 * handler when none is given.
 */
package com.garrilix.common.network

import unnamed.ResultCallback
import unnamed.WalkApi

/** Tells the server that the new user was offered the red packet's ads; [callback] may be null. */
class UserAdRequest {
    fun request(callback: ResultCallback<Any?>?) =
        WalkApi.enqueue(callback ?: ResultCallback<Any?>(onSuccess = {})) { h, p -> newUserAd(h, p) }
}
