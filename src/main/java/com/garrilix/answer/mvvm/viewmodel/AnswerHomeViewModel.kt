package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkUtils
import com.garrilix.common.network.Resource
import com.zzxy.httplibrary.QdResponse
import com.zzxy.httplibrary.RetrofitClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import retrofit2.Call
import unnamed.QdApiService
import unnamed.RequestHelper
import unnamed.ResultCallback
import unnamed.UserManager

/**
 * The quiz home's tasks: the list of a tab (1 or 2) as a [Resource], each tab's last list in
 * [taskListCache], and the reward a finished task gave.
 */
class AnswerHomeViewModel : BaseViewModel() {
    val taskListLiveData = MutableLiveData<Resource<GameTaskBean.Result>>()
    val takeRewardLiveData = MutableLiveData<GameTaskResultBean.Result?>()
    val taskListCache = HashMap<Int?, List<GameTaskBean.Result.TaskItemBean>?>()

    private val api get() = RetrofitClient.getInstance().create(QdApiService::class.java)

    /** The tasks of tab [type]: loading, then success, empty (no tasks) or the error. */
    fun requestGameTaskList(type: String) {
        taskListLiveData.value = Resource.loading()
        enqueue(api.getTaskList(NetworkUtils.buildUrl(true, false), params("type" to type)),
            ResultCallback<GameTaskBean.Result>(success = {
                taskListLiveData.value =
                    if (it?.taskList.isNullOrEmpty()) Resource.empty() else Resource.success(it)
            }, error = { taskListLiveData.value = Resource.error(it.errMsg) }))
    }

    /** Takes the reward of the finished task [id]; a refusal is shown as a toast. */
    fun takeTaskReward(id: String) {
        enqueue(api.getTaskReward(NetworkUtils.buildUrl(true, false), params("id" to id)),
            ResultCallback<GameTaskResultBean.Result>(success = { takeRewardLiveData.value = it },
                error = { ToastHelper.showToast(it.errMsg) }))
    }

    private fun params(vararg pairs: Pair<String, String>) =
        NetworkUtils.signParams(mapOf("uid" to UserManager.getInstance().readUid(), *pairs))

    @Suppress("UNCHECKED_CAST")
    private fun enqueue(call: Call<*>, callback: ResultCallback<*>) =
        RequestHelper().enqueue(call as Call<QdResponse<*>>, callback)
}
