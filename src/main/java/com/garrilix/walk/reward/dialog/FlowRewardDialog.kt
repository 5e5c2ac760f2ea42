/*
 * Shows a full-screen reward popup that counts down and then opens a rewarded video ad, or opens
 * it when the user taps. One view model and one current-popup slot are shared across all
 * instances, so show() dismisses any visible popup before building a new one. On creation the
 * dialog binds its layout, registers with EventBus and observes the view model; onShow reports the
 * display and starts the countdown. When the ad finishes, a FlowRewardEvent triggers the result
 * request, and its LiveData value goes to the success callback before the dialog dismisses itself.
 */
package com.garrilix.walk.reward.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.garrilix.ad.msdk.bean.NativeFeedBean
import com.garrilix.ad.msdk.helper.ADHelper
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.reward.RedRewardResultBean
import com.garrilix.common.event.FlowRewardEvent
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogFlowRewardBinding
import com.garrilix.walk.reward.viewmodel.FlowRewardViewModel
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdSwitchConfig

@SuppressLint("ViewConstructor")
class FlowRewardDialog private constructor(
    private val activity: Activity,
    private val closeListener: () -> Unit,
    private val takeSuccessListener: (RedRewardResultBean) -> Unit
) : CenterPopupView(activity) {

    private var binding: DialogFlowRewardBinding? = null

    /**
     * 标记当前倒计时是否已结束
     */
    @Volatile
    private var idle = true

    companion object {
        private var currentPopup: BasePopupView? = null
        /**
         * Shared by every dialog instance, so its LiveData keeps its last value from one dialog to
         * the next until it is cleared.
         */
        private val viewModel: FlowRewardViewModel by lazy { FlowRewardViewModel() }
        fun show(
            activity: Activity, closeListener: () -> Unit,
            takeSuccessListener: (RedRewardResultBean) -> Unit
        ) {
            // Keeps at most one of these popups on screen.
            if (currentPopup?.isShow == true) {
                currentPopup?.dismiss()
            }
            val popup = DialogUtils.builder(activity)
                .maxWidth(ScreenUtils.getScreenWidth(activity))
                .maxHeight(ScreenUtils.getScreenHeight(activity))
                .asCustom(FlowRewardDialog(activity, { closeListener.invoke() }, {
                    takeSuccessListener.invoke(it)
                }))
            popup.show()
            this.currentPopup = popup
        }
    }

    inner class ClickHandler {
        fun onCloseClick() {
            resetIdle()
            closeListener()
            dismiss()
        }

        fun onRewardClick() {
            if (ClickUtils.isSingleClick()) {
                // Stops the countdown first, so it cannot open a second video after this tap.
                resetIdle()
                binding?.adTipText?.text = "观看视频广告领取"
                loadRewardVideo()
            }
        }
    }


    private fun loadRewardVideo() {
        val rewardParam = RewardVideoParam()
        // Position 1082 must match the check in onTaskRewardEvent, or the completion event is
        // ignored.
        rewardParam.type = 26000
        rewardParam.position = 1082
        ADHelper.showRewardVideoAd(activity, rewardParam)
    }

    @SuppressLint("SetTextI18n")
    private fun resetCountDown() {
        var seconds = AdSwitchConfig.appConfig?.userData?.nuser_red_time ?: 0
        // A missing or non-positive time means no countdown runs, and the tip text keeps its
        // layout value.
        if (seconds <= 0) {
            return
        }
        idle = false//重置标志位
        binding?.run {
            adTipText.text = "观看视频广告领取(${seconds}S后自动打开)"
            adTipText.visible()
            lifecycleScope.launch(Dispatchers.IO) {
                // 如果在倒计时过程中用户点击了“领取”，则直接退出倒计时
                while (!idle) {
                    delay(1000L)
                    seconds--
                    withContext(Dispatchers.Main) {
                        // With 3 seconds, the ticks show 2, 1 and 0, and the video loads at 0; one
                        // more tick reaches -1, sets idle and ends the loop.
                        if (seconds >= 0) {
                            adTipText.text = "观看视频广告领取(${seconds}S后自动打开)"
                            adTipText.visible()
                            if (seconds == 0 && !idle) loadRewardVideo()
                        } else {
                            resetIdle()
                            adTipText.text = "观看视频广告领取(自动打开中...)"
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun resetIdle() {
        idle = true
    }

    override fun getImplLayoutId() = R.layout.dialog_flow_reward

    /**
     * Using the full screen height lets the popup cover the whole display.
     */
    override fun getPopupHeight() = ScreenUtils.getScreenHeight(activity)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskRewardEvent(event: FlowRewardEvent?) {
        // Reward events for other positions are skipped.
        if (event?.position == 1082) {
            viewModel.requestFlowRewardResult()
        }
    }

    override fun onShow() {
        super.onShow()
        viewModel.requestReportFlowReward()
        resetCountDown()//重置倒计时
    }

    override fun onDismiss() {
        super.onDismiss()
        // A dismissed dialog hears no more reward events and its countdown opens no video.
        resetIdle()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        // EventBus throws when an object registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        ADHelper.showNativeFeedAd(
            activity, binding?.adContainer, NativeFeedBean(true, "流量奖励弹窗", "")
        )
        binding?.run {
            dialog = ClickHandler()
            secondIcon.animation = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)//开启动画 animation为定义的动画文件
        }
        observeViewModel()
    }

    private fun onRewardResult(bean: RedRewardResultBean?) {
        if (activity.isDestroyed) {
            return
        }
        bean?.let {
            takeSuccessListener.invoke(it)
            // Clearing the shared value keeps a later dialog's observer from receiving this old
            // result; the null it then delivers is ignored by the let.
            viewModel.resultLiveData.value = null
            dismiss()
        }
    }

    private fun observeViewModel() {
        // The popup is the lifecycle owner, so the observer is removed when the popup is
        // destroyed.
        viewModel.resultLiveData.observe(this) {
            onRewardResult(it)
        }
    }
}
