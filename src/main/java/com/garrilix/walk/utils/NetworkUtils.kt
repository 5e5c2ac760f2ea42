package com.garrilix.walk.utils

import android.net.ConnectivityManager
import com.garrilix.common.app.App

/** The state of the device's network. */
object NetworkUtils {
    /** Whether the active network is a connected Wi-Fi. */
    @Suppress("DEPRECATION")
    fun isWifiActive(): Boolean = App.instance.getSystemService(ConnectivityManager::class.java)
        ?.activeNetworkInfo?.let { it.isConnected && it.type == ConnectivityManager.TYPE_WIFI } == true
}
