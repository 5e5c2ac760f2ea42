package testing

import android.app.Activity
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress
import java.time.Duration

/**
 * Puts the device on a Wi-Fi named [ssid] whose own address and gateway are this machine.
 */
fun onWifi(ssid: String = "Home-WiFi") {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.getSystemService(WifiManager::class.java)).apply {
        setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setSSID(ssid)
            shadowOf(it).setInetAddress(InetAddress.getLoopbackAddress())
        })
        // 127.0.0.1 in the byte order of Android's int addresses.
        setDhcpInfo(DhcpInfo().apply { gateway = 0x0100007F })
    }
    shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)
    )
}

/** The screen [from] opened last through BaseReplaceFragmentActivity.start, created and shown. */
fun opened(from: Activity): BaseReplaceFragmentActivity =
    Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

/** Lets [ms] of main-thread time pass: what is due by then runs. */
fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
