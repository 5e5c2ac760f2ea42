/*
 * Caches the active NetworkInfo and sorts it into Wi-Fi, mobile or none. The address and gateway
 * reads skip that cache and query the Wi-Fi manager, the network interfaces or the active link's
 * routes each time. getNetworkType refreshes the cache only while it is empty, so after the first
 * read the type can lag behind the real network until updateNetworkInfo runs again. isWifiActive
 * forces that refresh before it checks.
 */
package com.garrilix.common.utils

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.text.format.Formatter
import com.garrilix.common.app.App
import com.garrilix.common.net.netevent.NetType
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * The network the device is on, as last read by [updateNetworkInfo] (read at first use), and
 * its addresses.
 */
object NetworkUtils {
    enum class NetworkType { NETWORK_WIFI, NETWORK_MOBILE, NETWORK_NO }

    /**
     * Stays null when no network was active at the last read, which makes the next getNetworkType
     * read it again.
     */
    private var active: NetworkInfo? = null

    private fun connectivity() = App.instance.getSystemService(ConnectivityManager::class.java)

    private fun wifi() = App.instance.getSystemService(WifiManager::class.java)

    fun updateNetworkInfo() {
        active = connectivity().activeNetworkInfo
    }

    fun getNetworkType(): NetworkType {
        if (active == null) updateNetworkInfo()
        // A cached network that is not connected counts as none.
        val info = active?.takeIf { it.isConnected } ?: return NetworkType.NETWORK_NO
        // Any connected type other than Wi-Fi, Ethernet for example, is reported as mobile.
        return if (info.type == ConnectivityManager.TYPE_WIFI) NetworkType.NETWORK_WIFI else NetworkType.NETWORK_MOBILE
    }

    fun isWifiConnected() = getNetworkType() == NetworkType.NETWORK_WIFI

    /** Whether the network active now is a connected Wi-Fi. */
    fun isWifiActive(): Boolean {
        updateNetworkInfo()
        return isWifiConnected()
    }

    fun getNetType(): NetType = when (getNetworkType()) {
        NetworkType.NETWORK_WIFI -> NetType.WIFI
        NetworkType.NETWORK_MOBILE -> NetType.MOBILE
        NetworkType.NETWORK_NO -> NetType.NONE
    }

    /**
     * formatIpAddress turns the int form of the address into dotted text.
     */
    fun getWifiIpAddress(): String = Formatter.formatIpAddress(wifi().connectionInfo.ipAddress)

    fun getWifiGateway(): String = Formatter.formatIpAddress(wifi().dhcpInfo.gateway)

    /** The device's first IPv4 address that is not the loopback. */
    fun getIpAddress(): String = NetworkInterface.getNetworkInterfaces().asSequence()
        .flatMap { it.inetAddresses.asSequence() }
        .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }?.hostAddress ?: ""

    /** The default route's gateway of the active network. */
    fun getGateway(): String = connectivity().let { cm ->
        cm.getLinkProperties(cm.activeNetwork)?.routes?.firstOrNull { it.isDefaultRoute }?.gateway?.hostAddress ?: ""
    }
}
