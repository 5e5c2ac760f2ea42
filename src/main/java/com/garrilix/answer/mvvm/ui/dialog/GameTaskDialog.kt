/*
 * Shows a bottom popup with a task list in two tabs, first tab selected on creation, using
 * AnswerHomeViewModel for requests and for a per-tab cache (taskListCache, keyed by the tab number
 * in binding.type). onCreate binds the layout, sets up the list, observes the task-list and reward
 * LiveData, then requests the list. Switching tabs either replays cached data through
 * taskListLiveData or requests again. A task's button either dismisses the popup and calls a
 * navigation callback, or asks the view model to pay the reward. The reward result updates that
 * item in both the adapter and the cache.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogGameTaskBinding
import com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.App
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.Refreshable
import com.garrilix.common.network.Resource
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickUtils
import com.lxj.xpopup.core.BottomPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.EventTracker
import unnamed.dpToPx

@SuppressLint("ViewConstructor")
class GameTaskDialog(
    mContext: Context,
    private val mVm: AnswerHomeViewModel,
    private val goAnswerListener: () -> Unit,
    private val goAnswerWithdraw: () -> Unit,
    private val takeSuccessListener: (Boolean) -> Unit,
    private val goSignInListener: () -> Unit
) :
    BottomPopupView(mContext), Refreshable {

    private val gameTaskAdapter: GameTaskAdapter by lazy {
        GameTaskAdapter()
    }
    private var binding: DialogGameTaskBinding? = null
    /**
     * When true, onShow requests the list again and clears the flag; sign-in sets it so the list
     * reloads when the popup is next shown.
     */
    private var dataChange: Boolean = true
    /**
     * Kept together with selectedPosition when a reward is claimed, because onTakeRewardResult
     * receives only the reward and must know which row to update.
     */
    private var selectedTaskItem: GameTaskBean.Result.TaskItemBean? = null
    private var selectedPosition = -1

    /**
     * Set in onShow when the cached list of the tab not on screen still has status 0 items;
     * changeTab then requests that tab instead of using its cache.
     */
    private var refetchFirstTab = false

    private var refetchSecondTab = false

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_game_task
    }

    override fun onShow() {
        super.onShow()
        // If any shown task is still status 0 (not done), the list is requested on every show,
        // since it may have changed while hidden.
        if (gameTaskAdapter.data.filter { it.status == 0 }.isNotEmpty()) dataChange = true
        if (dataChange) {
            dataChange = false
            getData()
        }
        // The tab not on screen: 2 when tab 1 is shown, otherwise 1, which includes a null
        // binding.
        val type = if (binding?.type == 1) 2 else 1
        if (mVm.taskListCache.isNotEmpty()) {
            if (mVm.taskListCache[type]?.filter { it.status == 0 }?.isNotEmpty() == true) {
                if (type == 1) {
                    refetchFirstTab = true
                } else {
                    refetchSecondTab = true
                }
            }
        }
    }

    private fun getData() {
        // The request argument is the current tab number as text, e.g. "1" or "2".
        mVm.requestGameTaskList(binding?.type.toString())
    }


    override fun reloadData() {
        getData()
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let {
            // The popup is the lifecycle owner here and also in observeData.
            it.lifecycleOwner = this@GameTaskDialog
            it.type = 1
            it.viewModel = mVm
            it.handler = TabClickHandler()

            // 下拉刷新
            it.swipeRefreshLayout.setOnRefreshListener { onPullRefresh(it) }
        }
        initRecyclerView()
        observeData()
        getData()
    }

    inner class TabClickHandler {
        fun onFirstTabClick() {
            changeTab(1)
        }

        fun onSecondTabClick() {
            changeTab(2)
        }
    }

    // 初始化Adapter
    private fun initRecyclerView() {
        binding?.apply {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(LinearSpacingItemDecoration(dpToPx(8), 0, false))
                adapter = gameTaskAdapter
            }
        }
        this@GameTaskDialog.gameTaskAdapter.apply {
            addChildClickViewIds(R.id.stv_btn)
            setOnItemChildClickListener { _, view, position ->
                // 避免多次点击
                if (ClickUtils.isNotFastClick().not()) return@setOnItemChildClickListener

                val item = getItem(position)
                when (view.id) {
                    R.id.stv_btn -> {
                        // Status 0 means not done and 1 means done but not yet claimed;
                        // onTakeRewardResult sets 2 after a claim, and other statuses do nothing.
                        when (item.status) {
                            // 没完成——去做任务或者跳转
                            0 -> {
                                // Task types not listed here do nothing when tapped.
                                when (item.type) {
                                    // 跳转去答题
                                    2, 4, 7 -> {
                                        dismiss()
                                        goAnswerListener()
                                    }
                                    // 去提现
                                    8 -> {
                                        dismiss()
                                        goAnswerWithdraw()
                                    }
                                    // 签到
                                    1 -> {
                                        dismiss()

                                        // 签到后再次显示时刷新任务列表
                                        dataChange = true
                                        goSignInListener()
                                    }
                                }
                            }
                            // 未领取
                            1 -> {
                                selectedTaskItem = getItem(position)
                                selectedPosition = position
                                EventTracker.getInstance().onEvent(App.appContext, "cgtasklist_dlqbutton_click")
                                mVm.takeTaskReward(selectedTaskItem?.id.toString())
                            }
                        }
                    }
                }
            }
        }
    }

    private fun observeData() {
        mVm.taskListLiveData.observe(this) {
            onTaskListResult(it)
        }
        mVm.takeRewardLiveData.observe(this) {
            onTakeRewardResult(it)
        }
    }

    /**
     * 领取任务红包
     */
    private fun onTakeRewardResult(result: GameTaskResultBean.Result?) {
        // A null result is ignored. That includes the null written back below, which clears the
        // value so the same reward is not handled again.
        if (result != null) {

            // 把提交完成的任务更新，选中position刷新数据
            selectedTaskItem?.status = 2
            // The cached row of the current tab is updated too, so the claimed state survives a
            // tab switch; this assumes the cache and adapter share positions.
            mVm.taskListCache[binding?.type]?.get(selectedPosition)?.status = 2
            // Needs a claim to have been started in the click handler before a result arrives.
            gameTaskAdapter.setData(selectedPosition, selectedTaskItem!!)
            mVm.takeRewardLiveData.value = null
            ToastHelper.showToast("恭喜您领了${result.red}元")

            // 完成全部任务
            val unfinishedTask = gameTaskAdapter.data.filter { it.status == 1 }
            if (unfinishedTask.isNotEmpty()) {
                takeSuccessListener(false)
            } else {
                dismiss()
                takeSuccessListener(true)
            }

        }
    }

    private fun onTaskListResult(resource: Resource<GameTaskBean.Result>) {
        binding?.apply {
            // The pull-to-refresh spinner stops on every status, not only on success.
            swipeRefreshLayout.isRefreshing = false
            setResource(resource)
        }
        when (resource.status) {
            // 将对应tab的列表数据缓存并显示
            Status.SUCCESS -> {
                binding?.recyclerView?.visible()
                // Stores the list under the tab that is selected when the response arrives.
                mVm.taskListCache[binding?.type] = resource.data?.taskList
                gameTaskAdapter.setList(resource.data?.taskList)
            }

            Status.EMPTY -> {
                // On EMPTY the tab's earlier cached list is shown if it has items; otherwise the
                // list view is left as it was.
                if (mVm.taskListCache[binding?.type]?.isNotEmpty() == true) {
                    gameTaskAdapter.setList(mVm.taskListCache[binding?.type])
                    binding?.recyclerView?.visible()
                }
            }

            else -> Unit
        }
    }

    private fun onPullRefresh(binding: DialogGameTaskBinding) {
        getData()
        // Stops the spinner after 4000 ms in case no response arrives; onTaskListResult also stops
        // it when one does.
        binding.root.postDelayed({
            stopRefreshing(binding)
        }, 4000)
    }

    // 切换tab
    private fun changeTab(tab: Int) {
        // Tapping the tab already shown does nothing.
        if (binding?.type == tab) return
        binding?.type = tab
        mVm.shownType = tab.toString()
        // 当页面有数据时直接用ViewModel保存的缓存数据，否则重新请求API
        if ((tab == 1 && refetchFirstTab) || (tab == 2 && refetchSecondTab)) {
            // Both flags are cleared together, so a refetch pending for the other tab is dropped
            // too.
            refetchFirstTab = false
            refetchSecondTab = false
            getData()
        } else {
            val lastData = mVm.taskListCache[tab]
            // 从缓存获取数据
            if (lastData?.isNotEmpty() == true) {
                // The cache is replayed through the same LiveData, so it passes through
                // onTaskListResult and is written back to the cache unchanged.
                mVm.taskListLiveData
                    .setValue(Resource.success(GameTaskBean.Result(lastData)))
            } else {
                // 没有数据再重新请求API
                binding?.recyclerView?.gone()
                getData()
            }
        }
    }

    private fun stopRefreshing(binding: DialogGameTaskBinding) {
        binding.apply {
            swipeRefreshLayout.isRefreshing = false
        }
    }

}
