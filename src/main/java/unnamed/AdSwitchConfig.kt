/*
 * Holds one mutable config bean that AdConfig and other readers share; refresh swaps the whole
 * bean when the server answers.
 */
package unnamed

import com.garrilix.common.bean.AppConfigBean

/**
 * The app config the server serves (Config/app): ad switches and ad unit ids. The code reads it
 * as mAppConfigBean, appConfig, apkConfig and instance; defaults hold until [refresh] answers.
 */
object AdSwitchConfig {
    /**
     * Replaced whole, never edited in place, so readers see either the default bean or the last
     * one the server sent.
     */
    var mAppConfigBean = AppConfigBean()
    val appConfig get() = mAppConfigBean
    val apkConfig get() = mAppConfigBean
    val instance get() = mAppConfigBean
    /**
     * Shortcuts to two switches of the current bean, read again on each access.
     */
    val wifi_ad_lwfcppl get() = mAppConfigBean.wifi_ad_lwfcppl
    val wifi_ad_aqjc get() = mAppConfigBean.wifi_ad_aqjc

    /** Asks the server for the config and keeps it when it comes. */
    fun refresh() = RequestHelper.enqueueWithUid(AdApi::class.java, ResultCallback<AppConfigBean>(onSuccess = { bean ->
        bean?.let { mAppConfigBean = it }
    })) { h, p -> getAppConfig(h, p) }
}
