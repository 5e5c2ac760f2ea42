/*
 * Each method starts one request and returns at once; answers arrive through the callbacks passed
 * in. No state is kept between calls, so the methods can run in any order or at the same time.
 */
package com.garrilix.walk.home.presenter

import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.walk.SignInDataHomeBean
import unnamed.QdApiService
import unnamed.RequestCallback
import unnamed.RequestHelper
import unnamed.ResultCallback
import unnamed.WalkApi

/** The home step page's requests: the sign-in days, the free energy and the random withdraw. */
class HomeStepPresenter {

    /**
     * A failure calls the same callback with null, so the caller gets null both when the request
     * fails and when the answer carries no data.
     */
    fun requestSignInData(callback: (SignInDataHomeBean?) -> Unit) =
        WalkApi.enqueue(ResultCallback<SignInDataHomeBean?>(onSuccess = callback, onFail = { callback(null) })) { h, p -> signInHome(h, p) }

    /** 免费领能量: [onSuccess] hears the lives, [onFail] the failure. */
    fun requestEnergy(onSuccess: (TakeLivesBean.Result?) -> Unit, onFail: (RequestFailModel) -> Unit) =
        RequestHelper.enqueueWithUid(QdApiService::class.java, ResultCallback(success = onSuccess, error = onFail)) { h, p -> getTakeLives(h, p) }

    /** The random withdraw of [type]. */
    fun requestRandomTx(type: String, callback: RequestCallback<BaseRequestModel?>) =
        WalkApi.enqueue(callback, mapOf("type" to type)) { h, p -> randomWithdraw(h, p) }
}
