/*
 * An ad callback for the step page. Showing the ad stores today's date and clears a first-time
 * flag in MmkvStore. Closing the ad logs "count_show_cp", and both closing and finishing run the
 * supplied runnable.
 */
package com.garrilix.walk.home.fragment

import com.garrilix.common.app.App
import com.garrilix.common.utils.DateUtil
import unnamed.AdCallback
import unnamed.EventTracker
import unnamed.MmkvStore

/**
 * 步数页广告回调：展示时记录日期，关闭或结束后执行 [runnable]。
 */
internal class StepAdCallback(
    private val runnable: Runnable
) : AdCallback {
    override fun onAdClose() {
        // The event is logged before the runnable runs.
        EventTracker.getInstance().onEvent(App.mContext, "count_show_cp")
        runnable.run()
    }

    override fun onAdShow() {
        MmkvStore.putString("KEY_STEP_CHAPING", DateUtil.getCurrentDate())
        // After any show, KEY_STEP_CHAPING_FIRST reads false.
        MmkvStore.putBoolean("KEY_STEP_CHAPING_FIRST", false)
    }

    override fun onAdFinish() {
        runnable.run()
    }
}
