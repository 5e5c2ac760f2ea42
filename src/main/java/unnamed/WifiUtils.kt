package unnamed

import android.net.wifi.WifiManager
import com.garrilix.common.app.App

object WifiUtils {
    /** The connected Wi-Fi's name without its quotes; "" when there is none or it is unknown. */
    fun getWifiSSID(): String {
        val ssid = App.instance.getSystemService(WifiManager::class.java).connectionInfo?.ssid ?: return ""
        return if (ssid == WifiManager.UNKNOWN_SSID) "" else ssid.removeSurrounding("\"")
    }
}

typealias WifiHelper = WifiUtils
