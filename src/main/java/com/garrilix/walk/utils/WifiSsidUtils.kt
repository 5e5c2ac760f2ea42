package com.garrilix.walk.utils

import android.content.Context
import android.net.wifi.WifiManager
import com.garrilix.common.app.App

/** The connected Wi-Fi: whether there is one, and its name. */
object WifiSsidUtils {
    fun isWifiConnected(context: Context): Boolean = NetworkUtils.isWifiActive()

    /** The name without its quotes; null when the system does not know it. */
    @Suppress("DEPRECATION")
    fun getSsid(): String? = App.instance.getSystemService(WifiManager::class.java)?.connectionInfo?.ssid
        ?.takeIf { it != WifiManager.UNKNOWN_SSID }?.removeSurrounding("\"")
}
