/*
 * Opens the withdraw screen and, when the app reports a return from it, may show a return ad.
 * navigate stores the activity weakly and keeps closeFlag, then starts the screen through the
 * router or by class name. The singleton's init registers an observer on backFromWithdrawEvent,
 * and on true it runs showADBackFromWithdraw with those stored values. navigate must therefore run
 * before the back event, so the ad has an activity and the right flag.
 */
package com.garrilix.b_withdraw.helper

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.garrilix.ad.msdk.helper.ADHelper
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.event.RefreshWalkEvent
import com.garrilix.common.reference.KWeakReference
import com.garrilix.common.utils.CommonUtils
import com.garrilix.common.utils.RouterUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

import unnamed.Logger
import unnamed.MmkvStore
import unnamed.SingletonHolder

class WithdrawHelper private constructor() {
    companion object : SingletonHolder<WithdrawHelper>(::WithdrawHelper) {
        private val tag = WithdrawHelper::class.java.simpleName
    }

    init {
        // Runs once per singleton instance, so only one observer is registered; observeForever is
        // never removed here, so it lasts as long as the instance.
        observeBackEvent()
    }

    /**
     * Held weakly so the helper does not keep a finished activity alive; it may be null by the
     * time the ad runs.
     */
    private var mActivity: Activity? by KWeakReference<Activity>()
    private var closeFlag: Boolean? = false

    private fun showADBackFromWithdraw() {
        // With switch 57 on and today's date already stored, the return ad is skipped. Only the
        // walk ad refreshes, and only when closeFlag is true.
        if (CommonUtils.isSwitchOn(57) && MmkvStore.getString("KEY_BACK_FROM_WITHDRAW", "") == CommonUtils.getCurrentDate()) {
            Logger.d(tag, "close_qp22=$closeFlag")
            //刷新游走广告
            if (closeFlag == true) EventBus.getDefault().post(RefreshWalkEvent(true))
        } else {
            // 延迟展示提现界面返回广告，并记录展示日期
            GlobalScope.launch {
                delay(500)
                withContext(Dispatchers.Main) {
                    ADHelper.showQPOnlyCloseOrFail(mActivity, 24003) {
                        Logger.d(tag, "close_qp11=$closeFlag")
                        //刷新游走广告
                        if (closeFlag == true) EventBus.getDefault().post(RefreshWalkEvent(true))
                    }
                }
            }
            // The date is stored at once, before the delayed ad runs, so later returns that day take
            // the branch above while switch 57 stays on.
            MmkvStore.putString("KEY_BACK_FROM_WITHDRAW", CommonUtils.getCurrentDate())
        }
    }

    private fun observeBackEvent() {
        getAppViewModel().backFromWithdrawEvent.observeForever { willShow ->
            if (!willShow) return@observeForever
            if (willShow) {
                Logger.d(tag, "back_from_withdraw")
                showADBackFromWithdraw()
            }
        }
    }

    fun navigate(activity: Activity?, params: Bundle? = null, isStartB: Boolean? = false, closeFlag: Boolean? = false) {
        mActivity = activity
        this.closeFlag = closeFlag
        if (isStartB == true) {
            RouterUtils.navigate("/b_walk_feed/AtmWithDrawActivity", params)
        } else {
            try {
                val toActivity =
                    Class.forName("com.garrilix.walk.home.activity.InnerSplashActivity")
                val intent = Intent(activity, toActivity)
                intent.putExtra("POSITION", 10)
                params?.let { intent.putExtras(it) }
                activity?.startActivity(intent)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }

    }

    /**
     * open, openWithFlag and openDefault all leave closeFlag false, so a return after any of them
     * never refreshes the walk ad.
     */
    fun open(activity: Activity?, params: Bundle?) {
        navigate(activity, params)
    }
    fun openWithFlag(activity: Activity?, params: Bundle?, isStartB: Boolean?) {
        navigate(activity, params, isStartB)
    }
    fun openDefault(activity: Activity?) {
        navigate(activity, null)
    }

}
