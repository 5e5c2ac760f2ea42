/*
 * loadData sets both lists on the caller's thread: the Wi-Fi list from the system's stored scan
 * results, and the tool list from fixed entries.
 */
package com.garrilix.walk.wifixld.viewmodel

import android.net.wifi.WifiManager
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.app.App
import com.garrilix.common.bean.CheckListBean
import com.garrilix.common.bean.WifiListBean
import com.garrilix.walk.utils.NetworkUtils
import com.garrilix.walk.utils.WifiSsidUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The connection screen's lists: the networks of the system's last Wi-Fi scan, without the
 * connected one (the fragment puts that first), and the check tools.
 */
class WifiConnectionViewModel : BaseViewModel() {
    val wifiList = MutableLiveData<WifiListBean>()
    val checkList = MutableLiveData<CheckListBean>()

    /** A scan the system refuses leaves the Wi-Fi list unset, so the next visit loads again. */
    @Suppress("DEPRECATION")
    fun loadData() {
        // When Wi-Fi is not active, connected is null, so no scan entry is excluded.
        val connected = if (NetworkUtils.isWifiActive()) WifiSsidUtils.getSsid() else null
        // Any throw, such as a refused scan or a missing service, is caught and leaves wifiList as
        // it was. Empty SSIDs are dropped, and names seen from several access points collapse: A,
        // A, empty, B with B connected gives A.
        runCatching { App.instance.getSystemService(WifiManager::class.java)!!.scanResults }.onSuccess { results ->
            wifiList.value = WifiListBean(results.map { it.SSID }.filter { it.isNotEmpty() && it != connected }
                .distinct().map { WifiListBean.ItemBean(it) })
        }
        // Always set, even when the scan fails, with these two entries in this order.
        checkList.value = CheckListBean(data = listOf(
            CheckListBean.ItemBean("aqjc", "安全检测", "检测WiFi是否安全"),
            CheckListBean.ItemBean("wlcs", "网络测速", "测一测当前网速")
        ))
    }
}
