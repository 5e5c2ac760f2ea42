/*
 * Requests the flow reward result and publishes it through LiveData, with null standing for a
 * failed request.
 */
package com.garrilix.walk.reward.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.reward.RedRewardResultBean
import com.garrilix.common.network.ApiRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ReportCallback
import unnamed.ReportRequest
import unnamed.ResultCallback

class FlowRewardViewModel : BaseViewModel() {

    val resultLiveData = MutableLiveData<RedRewardResultBean?>()

    fun requestFlowRewardResult() {
        ApiRequest.from(this).execute(
            resultCallback = ResultCallback(
                onSuccess = { result -> resultLiveData.value = result },
                onFail = { resultLiveData.value = null })
        )
    }

    fun requestReportFlowReward() {
        // The callback body is empty, so the report's outcome is not used.
        ReportRequest().report(reportCallback = ReportCallback<Any?> { })
    }

}
