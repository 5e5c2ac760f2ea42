/*
 * Requests a list through UidRequestHelper.requestUserInfo and publishes either the list or the
 * error message into separate LiveData values for observers.
 */
package com.garrilix.wifijsd.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.wifijsd.bean.MoreTestSpeedBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback
import unnamed.UidRequestHelper

class TestSpeedMoreViewModel : BaseViewModel() {
    /**
     * Built lazily, on the first call to request.
     */
    private val repository by lazy { UidRequestHelper() }
    private val moreTestList = MutableLiveData<ArrayList<MoreTestSpeedBean.MoreTestItemBean>>()
    private val errorMsg = MutableLiveData<String>()
    fun getErrorMsg() = errorMsg
    fun getMoreTestList() = moreTestList
    fun request() {
        repository.requestUserInfo(
            ResultCallback<MoreTestSpeedBean>(success = {
                getMoreTestList().value=it?.list
        }, error = {
            getErrorMsg().value=it.errMsg
        })
        )
    }
}
