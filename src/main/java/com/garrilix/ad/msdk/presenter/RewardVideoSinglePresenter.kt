/*
 * Shows a reward video through playRewardVideo, the shared loader below, and on a reward asks
 * GoldRequest for gold using the token, did and taskId. Both a failed load and a close without
 * reward reach the listener as onRewardFail. A gold reply reaches it as success or failure.
 * BestInterFullRewardAdPresenter reuses playRewardVideo.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Bundle
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.garrilix.common.app.App
import com.garrilix.common.bean.GoldBean
import unnamed.AdConfig
import unnamed.AdSdkManager
import unnamed.GoldCallback
import unnamed.GoldRequest
import unnamed.Logger
import unnamed.RewardVideoListener
import unnamed.UserManager

/**
 * 激励视频: loads and shows one reward video per call; a video watched to its reward asks the
 * server for the gold of the task set by [setParams].
 */
class RewardVideoSinglePresenter private constructor(private var activity: Activity) {
    private val tag = "RewardVideoSinglePresenter"
    private var position = 0
    private var taskId = ""
    private var did = ""
    private var listener: RewardVideoListener? = null

    fun setParams(position: Int, taskId: String?, did: String?) {
        this.position = position
        // Null ids become empty strings, so the gold request always gets strings.
        this.taskId = taskId ?: ""
        this.did = did ?: ""
    }

    fun setRewardVideoListener(listener: RewardVideoListener) {
        this.listener = listener
    }

    fun showRewardVideo(type: Int, activity: Activity) {
        this.activity = activity
        Logger.d(tag, "showRewardVideo type = $type position = $position")
        // The load error's code is dropped; only its message reaches the listener.
        playRewardVideo(activity, { _, message -> listener?.onRewardFail(message) }) { rewarded ->
            if (rewarded) requestGold() else listener?.onRewardFail("奖励未到账")
        }
    }

    private fun requestGold() {
        GoldRequest(object : GoldCallback<GoldBean> {
            override fun onSuccess(result: GoldBean?, code: Int) {
                // A null result gives onRewardSuccess two nulls.
                listener?.onRewardSuccess(result, result?.msg)
            }

            override fun onFailure(errMsg: String?, code: Int) {
                listener?.onRewardFail(errMsg)
            }
        }).request(UserManager.getInstance().getToken(), did, taskId)
    }

    companion object {
        fun newInstance(activity: Activity) = RewardVideoSinglePresenter(activity)
    }
}

/**
 * Loads one reward video and shows it as soon as it is cached: [onFail] hears a failed load,
 * [onClose] whether the reward arrived once the video closes.
 */
internal fun playRewardVideo(activity: Activity, onFail: (Int, String?) -> Unit, onClose: (Boolean) -> Unit) {
    // Each call builds a new slot from AdConfig's reward code id and the current user id.
    val adSlot = AdSlot.Builder()
        .setCodeId(AdConfig.getRewardCodeId())
        .setAdLoadType(TTAdLoadType.LOAD)
        .setRewardName("金币")
        .setRewardAmount(3)
        .setUserID(App.getUserId())
        .setOrientation(1)
        .build()
    // Filled by the load callback and read when the video is cached; if caching is reported with
    // no stored ad, nothing is shown and neither callback runs.
    var rewardAd: TTRewardVideoAd? = null
    AdSdkManager.getInstance().createAdNative(activity).loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
        override fun onError(code: Int, message: String?) = onFail(code, message)

        override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
            rewardAd = ad
        }

        override fun onRewardVideoCached() {
            val ad = rewardAd ?: return
            // A fresh flag for each shown ad, read at close: reward then close gives
            // onClose(true), while close first gives onClose(false).
            var rewarded = false
            ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                    rewarded = true
                }

                override fun onAdClose() = onClose(rewarded)
            })
            // Showing waits for the cached callback, not the load callback.
            ad.showRewardVideoAd(activity)
        }
    })
}
