/*
 * Each show call builds a new FullScreenPresenter for the given activity and relays its show,
 * click and close events to the listener set beforehand. from makes a fresh instance each time.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import unnamed.AdListener
import unnamed.FullScreenAdListener

/**
 * 插屏: shows one full-screen ad per call and tells the listener.
 */
class AdPresenter private constructor(private var activity: Activity) {
    private var listener: AdListener? = null

    fun setListener(listener: AdListener) {
        this.listener = listener
    }

    fun show(activity: Activity, position: Int) {
        this.activity = activity
        FullScreenPresenter.newInstance(activity).showAd(position, object : FullScreenAdListener() {
            override fun onAdShow() {
                // With no listener set, events are dropped.
                listener?.onAdShow()
            }

            override fun onAdClick() {
                listener?.onAdClick()
            }

            override fun onAdClose() {
                listener?.onAdClose()
            }
        }, activity)
    }

    companion object {
        fun from(activity: Activity) = AdPresenter(activity)
    }
}
