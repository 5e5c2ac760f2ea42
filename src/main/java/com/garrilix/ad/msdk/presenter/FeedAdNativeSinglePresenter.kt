/*
 * Holds the parameters from setFeedParams and a listener, then for each showFeedAd asks the ad SDK
 * for feed ads and puts the first one's view into the container. Success shows the container and
 * reports onAdShow; a load error hides it and reports onAdFail.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.AdConfig
import unnamed.AdSdkManager
import unnamed.Logger
import unnamed.NativeAdListener

/**
 * 信息流广告: loads one feed ad per call into the given container, for the module set by
 * [setFeedParams].
 */
class FeedAdNativeSinglePresenter private constructor(private var activity: Activity) {
    private val tag = "FeedAdNativeSinglePresenter"
    private var listener: NativeAdListener? = null
    private var isDialog = true
    private var moduleType = ""
    private var did = ""
    private var isRemoveView = true

    fun setAdListener(listener: NativeAdListener) {
        this.listener = listener
    }

    /** With [isRemoveView] the container's earlier views go before the ad is added. */
    fun setFeedParams(isDialog: Boolean, moduleType: String, did: String, isRemoveView: Boolean) {
        this.isDialog = isDialog
        this.moduleType = moduleType
        this.did = did
        this.isRemoveView = isRemoveView
    }

    /** A failed load hides the container. */
    fun showFeedAd(activity: Activity, layout: FrameLayout?) {
        this.activity = activity
        // The code id is read from AdConfig on every call.
        val adSlot = AdSlot.Builder().setCodeId(AdConfig.getFeedCodeId()).build()
        AdSdkManager.getInstance().createAdNative(activity).loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, message: String?) {
                // The log carries the module, dialog flag and did so a failure can be matched to
                // its caller.
                Logger.e(tag, "$moduleType load error : $code, $message isDialog = $isDialog did = $did")
                layout?.gone()
                listener?.onAdFail()
            }

            override fun onFeedAdLoad(ads: List<TTFeedAd>) {
                // An empty list, a null ad view or a null container ends here: nothing is added
                // and the listener hears nothing.
                val view = ads.firstOrNull()?.adView ?: return
                layout ?: return
                if (isRemoveView) layout.removeAllViews()
                layout.addView(view)
                // Needed because an earlier failed load may have hidden the same container.
                layout.visible()
                listener?.onAdShow()
            }
        })
    }

    companion object {
        fun newInstance(activity: Activity) = FeedAdNativeSinglePresenter(activity)
    }
}
