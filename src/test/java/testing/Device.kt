/*
 * Fakes the device and the user's input for tests. onWifi sets the shadow WifiManager and
 * ConnectivityManager to a connected Wi-Fi network on loopback. openedController turns the intent
 * left by BaseReplaceFragmentActivity.start into a created, shown screen. pass, tap and topPopup
 * move main-thread time, send touches and find popups. All of these work on Robolectric shadows,
 * so they must run on the test thread of a Robolectric test.
 */
package testing

import android.app.Activity
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.core.BasePopupView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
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
            // Loopback as the device address keeps network code aimed at this machine.
            shadowOf(it).setInetAddress(InetAddress.getLoopbackAddress())
        })
        // 127.0.0.1 in the byte order of Android's int addresses.
        setDhcpInfo(DhcpInfo().apply { gateway = 0x0100007F })
    }
    // Marks the active network as Wi-Fi, available and connected.
    shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)
    )
}

/** The screen [from] opened last through BaseReplaceFragmentActivity.start, created and shown. */
fun openedController(from: Activity): ActivityController<BaseReplaceFragmentActivity> =
    Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(from).nextStartedActivity).setup()

fun opened(from: Activity): BaseReplaceFragmentActivity = openedController(from).get()

/** The popup laid last over [activity]'s content, if one shows. */
fun topPopup(activity: Activity): BasePopupView? = activity.findViewById<ViewGroup>(android.R.id.content).let { c ->
    (c.childCount - 1 downTo 0).map(c::getChildAt).firstOrNull { it is BasePopupView } as BasePopupView?
}

/** Lets [ms] of main-thread time pass: what is due by then runs. */
fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Taps [mask] at the middle of [target], or at its top left corner when null. */
fun tap(mask: View, target: View?) {
    // Coordinates are relative to the mask. Example: a target at (300, 500) of size 100×40 and a
    // mask at (0, 100) give (350, 420). With a null target, t stays (0, 0).
    val t = IntArray(2).also { target?.getLocationInWindow(it) }
    val m = IntArray(2).also { mask.getLocationInWindow(it) }
    val x = t[0] - m[0] + (target?.width ?: 0) / 2f
    val y = t[1] - m[1] + (target?.height ?: 0) / 2f
    val now = SystemClock.uptimeMillis()
    // A DOWN and an UP at the same time make a tap, and the idle then runs any click handlers that
    // were posted.
    mask.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
    mask.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}
