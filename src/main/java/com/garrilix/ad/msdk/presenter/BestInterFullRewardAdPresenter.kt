/*
 * Plays a reward video through playRewardVideo and turns its outcome into one Callback call. A
 * load error passes its code and message through. A close reports the reward with the request's
 * position, or reports an error when no reward arrived.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.utils.SingletonHolder
import unnamed.Logger

/**
 * 激励视频 for a request built by RewardCompat: shows one reward video per call and tells the
 * callback whether it paid.
 */
class BestInterFullRewardAdPresenter private constructor(private var activity: Activity) {
    private val tag = "BestInterFullRewardAdPresenter"

    /** The end of one ad; each does nothing unless overridden. */
    interface Callback {
        /** No ad, or closed before its reward. */
        fun onAdError(code: Int, message: String?) {}

        /** The reward arrived; [code] is the request's position. */
        fun onAdReward(code: Int) {}
    }

    fun show(activity: Activity, param: RewardVideoParam, callback: Callback) {
        this.activity = activity
        Logger.d(tag, "show type = ${param.type} position = ${param.position}")
        // Worked case: the video closes before its reward, so rewarded is false and the callback
        // gets onAdError(-1, 奖励未到账).
        playRewardVideo(activity, callback::onAdError) { rewarded ->
            if (rewarded) callback.onAdReward(param.position) else callback.onAdError(-1, "奖励未到账")
        }
    }

    companion object : SingletonHolder<BestInterFullRewardAdPresenter, Activity>(::BestInterFullRewardAdPresenter)
}
