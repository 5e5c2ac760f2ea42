/*
 * Three request wrappers, each keeping the callback it was built with and exposing one request
 * call. A call builds its parameters and passes them, with the callback and a lambda that calls
 * the endpoint, to WalkApi.enqueue or RequestHelper.enqueueWithUid. Every answer goes to the
 * stored callback, so one instance can serve repeated requests.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.bean.reward.RedRewardResultBean
import com.garrilix.common.bean.walk.WithdrawResult
import unnamed.QdApiService
import unnamed.RequestHelper
import unnamed.ResultCallback
import unnamed.WalkApi

/*
 * The home dialogs' requests (GuideHomeHelper); each answer reaches its callback on the main thread.
 */

/** Withdraws a sign-in day's [money] of [type], paid the [payType] way. */
class GoldWithdrawRequest(private val callback: ResultCallback<WithdrawResult>) {
    fun request(token: String, money: String, openId: String, type: String?, taskId: String, payType: String) {
        // A null type is sent as an empty string, so the map always carries all six keys. The
        // openId argument goes out under the lowercase key openid.
        val params = mapOf("token" to token, "money" to money, "openid" to openId, "type" to (type ?: ""), "task_id" to taskId, "pay_type" to payType)
        WalkApi.enqueue(callback, params) { h, p -> signInWithdraw(h, p) }
    }
}

/** Claims the new user's red packet. */
class RedRewardRequest(private val callback: ResultCallback<RedRewardResultBean?>) {
    fun request(token: String) = WalkApi.enqueue(callback, mapOf("token" to token)) { h, p -> newUserRed(h, p) }
}

/** Signs the user up for the limited activity (创关答题报名). */
class SignupRequest(private val callback: ResultCallback<SignupActivityBean.Result?>) {
    /**
     * No parameter map is built here; the call goes through RequestHelper with the QdApiService
     * class instead of WalkApi.
     */
    fun request() = RequestHelper.enqueueWithUid(QdApiService::class.java, callback) { h, p -> signUpActivity(h, p) }
}
