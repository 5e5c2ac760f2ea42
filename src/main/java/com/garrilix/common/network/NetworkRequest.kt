/*
 * Wraps QdApiService calls. Each method passes RequestHelper.enqueueWithUid the service class, the
 * callback, any extra parameters and a lambda naming the endpoint. The collect call sends ids and
 * type as parameters, while the security check sends none of its own.
 */
package com.garrilix.common.network

import com.garrilix.common.model.walk.ToolWifiSecurityCheckModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.QdApiService
import unnamed.RequestHelper
import unnamed.ResultCallback

/**
 * The requests a view model makes; each answer reaches its callback through [RequestHelper.enqueueWithUid].
 */
class NetworkRequest(val viewModel: BaseViewModel) {

    /** Favourites (type "1") or unfavourites ("0") the wallpapers [ids]. */
    fun requestCollect(ids: String, type: String, callback: ResultCallback<Any?>) =
        RequestHelper.enqueueWithUid(QdApiService::class.java, callback, mapOf("ids" to ids, "type" to type)) { h, p -> collectWallpaper(h, p) }

    /** The items of the Wi-Fi security check. */
    fun checkWifiSecurity(callback: ResultCallback<ToolWifiSecurityCheckModel.Result>) =
        RequestHelper.enqueueWithUid(QdApiService::class.java, callback) { h, p -> checkWifiSecurity(h, p) }
}

/**
 * Top-level shortcut for the constructor.
 */
fun networkRequest(viewModel: BaseViewModel) = NetworkRequest(viewModel)
