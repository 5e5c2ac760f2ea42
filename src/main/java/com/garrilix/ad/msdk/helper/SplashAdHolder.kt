/*
 * Keeps the latest loaded splash ad and tells one registered listener when an ad arrives; only
 * notifySplashLoaded can change the stored ad.
 */
package com.garrilix.ad.msdk.helper

import com.bytedance.sdk.openadsdk.CSJSplashAd

/**
 *
 * @Description:    SplashAdHolder
 */
object SplashAdHolder {

    var splashAd: CSJSplashAd? = null
        private set


    private var listener: SplashLoadListener? = null

    fun notifySplashLoaded(ad: CSJSplashAd) {
        // Stored before notifying, so the listener can read splashAd at once.
        splashAd = ad
        listener?.onSplashLoadSuccess()
    }

    fun setOnSplashLoadListener(listener: SplashLoadListener) {
        this.listener = listener
    }


    interface SplashLoadListener {
        fun onSplashLoadSuccess()
    }
}
