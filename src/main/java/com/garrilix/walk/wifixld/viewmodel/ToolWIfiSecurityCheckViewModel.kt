/*
 * The screen observes these LiveData fields, and startCheck fills resultList from the server's
 * answer. The three text and flag fields start with fixed values.
 */
package com.garrilix.walk.wifixld.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.walk.ToolWifiSecurityCheckModel
import com.garrilix.common.network.networkRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback

/**
 * The Wi-Fi security check: the server's items and the texts the screen binds. [fixing] holds
 * while the check runs; the button shows once it turns false.
 */
class ToolWIfiSecurityCheckViewModel : BaseViewModel() {
    val resultList = MutableLiveData<List<ToolWifiSecurityCheckModel.Result.MyList>>()
    val statusText = MutableLiveData("正在检测WiFi安全…")
    val buttonText = MutableLiveData("")
    /**
     * Starts true, so the screen opens in its running state.
     */
    val fixing = MutableLiveData(true)

    fun startCheck() {
        // A null answer or a null list becomes an empty list, so observers never get null from
        // here.
        networkRequest(this).checkWifiSecurity(ResultCallback { resultList.value = it?.list ?: emptyList() })
    }
}
