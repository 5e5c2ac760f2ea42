/*
 * Loads the quiz home's task list for each tab and takes a finished task's reward, publishing each
 * result through LiveData. requestGameTaskList posts loading first. Its answer is published only
 * if its type still equals shownType, so the screen must update shownType before requesting a new
 * tab.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.Resource
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.QdApiService
import unnamed.RequestHelper
import unnamed.ResultCallback

/**
 * The quiz home's tasks: the list of a tab (1 or 2) as a [Resource], each tab's last list in
 * [taskListCache], and the reward a finished task gave.
 */
class AnswerHomeViewModel : BaseViewModel() {
    /**
     * Holds loading, success, empty or error, always for the tab shown when the answer came.
     */
    val taskListLiveData = MutableLiveData<Resource<GameTaskBean.Result>>()
    val takeRewardLiveData = MutableLiveData<GameTaskResultBean.Result?>()
    val taskListCache = HashMap<Int?, List<GameTaskBean.Result.TaskItemBean>?>()

    /** The tab the screen shows; an answer that comes for another tab is dropped. */
    var shownType = "1"

    /** The tasks of tab [type]: loading, then success, empty (no tasks) or the error. */
    fun requestGameTaskList(type: String) {
        taskListLiveData.value = Resource.loading()
        // shownType is read when the answer arrives. For example, with shownType "2", a late
        // answer for "1" is dropped. A null result and a null or empty taskList both become empty.
        RequestHelper.enqueueWithUid(QdApiService::class.java, ResultCallback<GameTaskBean.Result>(success = {
            if (type == shownType) taskListLiveData.value =
                if (it?.taskList.isNullOrEmpty()) Resource.empty() else Resource.success(it)
        }, error = { if (type == shownType) taskListLiveData.value = Resource.error(it.errMsg) }), mapOf("type" to type)) { h, p -> getTaskList(h, p) }
    }

    /** Takes the reward of the finished task [id]; a refusal is shown as a toast. */
    fun takeTaskReward(id: String) {
        // A success posts its result, even a null one. An error only shows a toast, so observers
        // hear only of successes.
        RequestHelper.enqueueWithUid(QdApiService::class.java, ResultCallback<GameTaskResultBean.Result>(
            success = { takeRewardLiveData.value = it }, error = { ToastHelper.showToast(it.errMsg) }),
            mapOf("id" to id)) { h, p -> getTaskReward(h, p) }
    }
}
