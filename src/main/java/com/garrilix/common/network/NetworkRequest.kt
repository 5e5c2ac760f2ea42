package com.garrilix.common.network

import com.garrilix.common.model.walk.ToolWifiSecurityCheckModel
import com.zzxy.httplibrary.QdResponse
import com.zzxy.httplibrary.RetrofitClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import retrofit2.Call
import unnamed.QdApiService
import unnamed.RequestHelper
import unnamed.ResultCallback
import unnamed.UserManager

/**
 * The requests a view model makes; each answer reaches its callback through [RequestHelper.enqueue].
 */
class NetworkRequest(val viewModel: BaseViewModel) : RequestHelper() {

    /** Favourites (type "1") or unfavourites ("0") the wallpapers [ids]. */
    @Suppress("UNCHECKED_CAST")
    fun requestCollect(ids: String, type: String, callback: ResultCallback<Any?>) {
        val params = NetworkUtils.signParams(mapOf("uid" to UserManager.getInstance().readUid(), "ids" to ids, "type" to type))
        val api = RetrofitClient.getInstance().create(QdApiService::class.java)
        enqueue(api.collectWallpaper(NetworkUtils.buildUrl(true, false), params) as Call<QdResponse<*>>, callback)
    }

    /** The items of the Wi-Fi security check. */
    @Suppress("UNCHECKED_CAST")
    fun checkWifiSecurity(callback: ResultCallback<ToolWifiSecurityCheckModel.Result>) {
        val params = NetworkUtils.signParams(mapOf("uid" to UserManager.getInstance().readUid()))
        val api = RetrofitClient.getInstance().create(QdApiService::class.java)
        enqueue(api.checkWifiSecurity(NetworkUtils.buildUrl(true, false), params) as Call<QdResponse<*>>, callback)
    }
}

fun networkRequest(viewModel: BaseViewModel) = NetworkRequest(viewModel)
