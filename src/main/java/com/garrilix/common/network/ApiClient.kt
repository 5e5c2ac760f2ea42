/*
 * Each wrapper holds a view model and hands its callback to WalkApi.enqueue, with a lambda that
 * picks the endpoint.
 */
package com.garrilix.common.network

import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.bean.reward.RedRewardResultBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback
import unnamed.WalkApi

/** The target withdraw a view model asks for. */
class ApiClient(val viewModel: BaseViewModel) {
    /**
     * The lambda receives h and p from WalkApi and calls targetWithdraw with them.
     */
    fun execute(callback: ResultCallback<TargetWithdrawResultBean>) =
        WalkApi.enqueue(callback) { h, p -> targetWithdraw(h, p) }

    /**
     * Sends the same request as execute.
     */
    fun executeWithCallback(callback: ResultCallback<TargetWithdrawResultBean>) = execute(callback)

    companion object {
        // Shortcut for the constructor.
        fun request(viewModel: BaseViewModel) = ApiClient(viewModel)
    }
}

/** The flow reward's result a view model asks for. */
class ApiRequest(val viewModel: BaseViewModel) {
    fun execute(resultCallback: ResultCallback<RedRewardResultBean>) =
        WalkApi.enqueue(resultCallback) { h, p -> flowReward(h, p) }

    companion object {
        /**
         * Shortcut for the constructor.
         */
        fun from(viewModel: BaseViewModel) = ApiRequest(viewModel)
    }
}
