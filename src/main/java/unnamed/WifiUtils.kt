/*
 * Reads the current Wi-Fi name from WifiManager's connection info and turns an unknown or absent
 * name into an empty string or null.
 */
package unnamed

import android.content.Context
import android.net.wifi.WifiManager
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.common.app.App

object WifiUtils {
    /** The connected Wi-Fi's name without its quotes; "" when there is none or it is unknown. */
    fun getWifiSSID(): String {
        val ssid = App.instance.getSystemService(WifiManager::class.java).connectionInfo?.ssid ?: return ""
        // removeSurrounding strips quotes only when both ends have one: "Home" becomes Home, while
        // Home stays as it is.
        return if (ssid == WifiManager.UNKNOWN_SSID) "" else ssid.removeSurrounding("\"")
    }

    /** The connected Wi-Fi's name, null when unknown. */
    fun getSsid(): String? = getWifiSSID().ifEmpty { null }

    fun isWifiConnected(context: Context): Boolean = NetworkUtils.isWifiActive()
}

typealias WifiHelper = WifiUtils
