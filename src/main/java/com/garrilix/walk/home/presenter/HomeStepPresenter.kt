package com.garrilix.walk.home.presenter

import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.network.NetworkUtils
import com.zzxy.httplibrary.QdResponse
import com.zzxy.httplibrary.RetrofitClient
import retrofit2.Call
import unnamed.QdApiService
import unnamed.RequestCallback
import unnamed.RequestHelper
import unnamed.ResultCallback
import unnamed.UserManager
import unnamed.WalkApi

/** The home step page's requests: the sign-in days, the free energy and the random withdraw. */
class HomeStepPresenter : RequestHelper() {

    fun requestSignInData(callback: (SignInDataHomeBean?) -> Unit) =
        WalkApi.enqueue(ResultCallback<SignInDataHomeBean?>(onSuccess = callback, onFail = { callback(null) })) { h, p -> signInHome(h, p) }

    /** 免费领能量: [onSuccess] hears the lives, [onFail] the failure. */
    @Suppress("UNCHECKED_CAST")
    fun requestEnergy(onSuccess: (TakeLivesBean.Result?) -> Unit, onFail: (RequestFailModel) -> Unit) {
        val params = NetworkUtils.signParams(mapOf("uid" to UserManager.getInstance().readUid()))
        val api = RetrofitClient.getInstance().create(QdApiService::class.java)
        enqueue(api.getTakeLives(NetworkUtils.buildUrl(true, false), params) as Call<QdResponse<*>>, ResultCallback(success = onSuccess, error = onFail))
    }

    /** The random withdraw of [type]. */
    fun requestRandomTx(type: String, callback: RequestCallback<BaseRequestModel?>) =
        WalkApi.enqueue(callback, mapOf("type" to type)) { h, p -> randomWithdraw(h, p) }
}
