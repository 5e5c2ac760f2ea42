/*
 * Fetches the target-withdraw result through ApiClient.executeWithCallback. It exposes the outcome
 * on targetWithdrawResult, and the first handler lambda assigns the returned bean.
 */
package com.garrilix.walk.home.model

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.network.ApiClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultHandler

class LoginViewModel : BaseViewModel() {

    val targetWithdrawResult = MutableLiveData<TargetWithdrawResultBean>()

    fun requestTargetWithdrawResult() {
        ApiClient.request(this)
            .executeWithCallback(ResultHandler({it:TargetWithdrawResultBean?->
                targetWithdrawResult.value = it
            }, {
                // The second handler lambda assigns null, so observers must treat null as no
                // result.
                targetWithdrawResult.value = null
            }))
    }
}
