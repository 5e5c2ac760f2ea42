/*
 * Requests the target-withdraw result through ApiClient.execute and publishes it on
 * targetWithdrawResult. Observers read it there. The first handler lambda stores the bean.
 */
package com.garrilix.walk.home.model

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.network.ApiClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultHandler

class HomeRtaWithdrawViewModel : BaseViewModel() {

    val targetWithdrawResult = MutableLiveData<TargetWithdrawResultBean>()

    fun requestTargetWithdrawResult() {
        ApiClient.request(this)
            .execute(ResultHandler({it:TargetWithdrawResultBean?->
                targetWithdrawResult.value = it
            }, {
                // The second lambda stores null, so observers must handle a missing bean.
                targetWithdrawResult.value = null
            }))
    }
}
