/*
 * Builds a full-screen video request for the configured code id and the current user, and shows
 * the video as soon as it loads. The SDK's show, bar-click and close events are passed to the
 * FullScreenAdListener; a load error becomes onAdFail.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.garrilix.common.app.App
import unnamed.AdConfig
import unnamed.AdSdkManager
import unnamed.FullScreenAdListener
import unnamed.Logger

/**
 * 全屏视频: loads one full-screen video per call and shows it at once.
 */
class FullScreenPresenter private constructor(private var activity: Activity) {
    private val tag = "FullScreenPresenter"

    /** [listener] hears show, click and close, or fail when no ad loads. */
    fun showAd(position: Int, listener: FullScreenAdListener, activity: Activity) {
        this.activity = activity
        val adSlot = AdSlot.Builder()
            .setCodeId(AdConfig.getFullScreenCodeId())
            .setUserID(App.getUserId())
            .setOrientation(1)
            .build()
        AdSdkManager.getInstance().createAdNative(activity).loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String?) {
                Logger.e(tag, "position = $position load error : $code, $message")
                // The error code and message reach only the log; the listener gets no details.
                listener.onAdFail()
            }

            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
                ad.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                    override fun onAdShow() = listener.onAdShow()

                    override fun onAdVideoBarClick() = listener.onAdClick()

                    override fun onAdClose() = listener.onAdClose()
                })
                // Uses the activity field, which each showAd call overwrites first: if a second
                // call on the same instance starts before the first ad loads, both ads show on the
                // second call's activity.
                ad.showFullScreenVideoAd(this@FullScreenPresenter.activity)
            }
        })
    }

    companion object {
        fun newInstance(activity: Activity) = FullScreenPresenter(activity)
    }
}
