/*
 * Tests the Wi-Fi connection screen under Robolectric. Each test starts WifiConnectionFragment
 * inside BaseReplaceFragmentActivity from a plain host activity, then checks its views, toasts and
 * the next activity it starts. setUp clears MmkvStore, AdSdkStandIn and EventTracker and fakes the
 * device: location granted, three scan results, and a Wi-Fi connection to "Home". The helpers idle
 * the main looper after opening, so posted work has run before any assertion. The ad test instead
 * feeds config through Backend and counts the tracked show events.
 */
package com.garrilix.walk.wifixld.ui.fragment

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.common.event.UpdateDelayEvent
import com.garrilix.walk.R
import com.garrilix.walk.wifixld.adapter.WifiListAdapter
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import standin.AdSdkStandIn
import testing.Backend
import testing.openedController
import testing.waitFor
import unnamed.AdSwitchConfig
import unnamed.EventTracker
import unnamed.MmkvStore
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WifiConnectionFragmentTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * A getter, so each access reads the application of the test that is running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var host: Activity

    @Before
    fun setUp() {
        // Stored values, ad state and tracked events live in singletons that outlive a test.
        // Clearing them here keeps one test's stored ad time or event list out of the next test.
        MmkvStore.clear()
        AdSdkStandIn.reset()
        EventTracker.events.clear()
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
        val wifi = shadowOf(app.getSystemService(WifiManager::class.java))
        // The scan order is Cafe, Home, Office, and the connection info below names Home. The list
        // assertions expect Home to move to the front while the others keep their scan order.
        wifi.setScanResults(listOf("Cafe", "Home", "Office").map { ShadowScanResult.newInstance(it, "", "WPA2", -50, 2412) })
        wifi.setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("Home") })
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // The bare host activity only records the intents that BaseReplaceFragmentActivity.start
        // sends from it.
        host = Robolectric.setupActivity(Activity::class.java)
    }

    /**
     * Runs every task already due on the main looper without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * start only queues an intent on the host. openedController pops that intent and builds the
     * screen from it, so every call to open needs its own start.
     */
    private fun open(): ActivityController<BaseReplaceFragmentActivity> {
        BaseReplaceFragmentActivity.start(WifiConnectionFragment(), host)
        val controller = openedController(host)
        idle()
        return controller
    }

    /**
     * The !! makes a missing id fail right at the lookup instead of at a later use.
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

    private fun Activity.text(id: Int) = view<TextView>(id).text.toString()

    private fun Activity.click(id: Int) = view<View>(id).performClick()

    /**
     * findViewHolderForAdapterPosition only finds rows that are laid out, so this needs an idle
     * after the list changes.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Pops the next queued started intent and reads its "fragment" extra. It returns null when no
     * intent is queued.
     */
    private fun startedFragment() = shadowOf(host).nextStartedActivity?.getStringExtra("fragment")

    @Test
    fun listsConnectedFirstConnectsThroughTheDialogsAndOpensTheTools() {
        val activity = open().get()
        val wifiList = activity.view<RecyclerView>(R.id.wifiList)
        // Traced: the scan gives Cafe, Home, Office. Home is the connected SSID, so it leads,
        // giving Home, Cafe, Office.
        assertEquals(listOf("Home" to true, "Cafe" to false, "Office" to false),
            (wifiList.adapter as WifiListAdapter).data.map { it.name to it.isConnected })
        assertEquals("已连接", wifiList.row(0).findViewById<TextView>(R.id.wifiItemBtn)!!.text)
        assertEquals("已连接WiFi", activity.text(R.id.statusText))
        // createdFromResId checks which mipmap the icon was set from, not what its pixels look
        // like.
        assertEquals(R.mipmap.icon_home_wifi_wifi, shadowOf(activity.view<ImageView>(R.id.statusIcon).drawable).createdFromResId)

        // No idle follows the post, so the text check relies on the event being handled during the
        // post itself.
        EventBus.getDefault().post(UpdateDelayEvent(123))
        assertEquals("网络延迟 123MS", activity.text(R.id.delayText))

        // The hint shows on the first open, and a touch down on touchView hides it. The last line
        // of this test opens the screen again and finds the hint still hidden. MmkvStore is only
        // cleared in setUp, so the hidden state is stored there.
        assertEquals(View.VISIBLE, activity.view<View>(R.id.wifiHintView).visibility)
        activity.view<View>(R.id.touchView).dispatchTouchEvent(
            MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertEquals(View.GONE, activity.view<View>(R.id.wifiHintView).visibility)

        // Row 1 is Cafe, which is not connected, so its button starts the password flow. Tapping
        // unlock removes the unlock button. Confirming with no password gives a toast. Confirming
        // with a password shows the connecting view named Cafe.
        wifiList.row(1).findViewById<View>(R.id.wifiItemBtn)!!.performClick()
        activity.click(R.id.unlockPasswordBtn)
        assertNull(activity.findViewById(R.id.unlockPasswordBtn))
        activity.click(R.id.passwordConfirmBtn)
        assertEquals("请输入WiFi密码", ShadowToast.getTextOfLatestToast())
        activity.view<EditText>(R.id.passwordInput).setText("12345678")
        activity.click(R.id.passwordConfirmBtn)
        assertEquals("Cafe", activity.text(R.id.tv_wifi_name))
        // Five seconds of looper time pass with no connection to Cafe, so the connecting view goes
        // away. Retry brings it back for the same network and removes the retry button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNull(activity.findViewById(R.id.tv_wifi_name))
        activity.click(R.id.failRetryBtn)
        assertEquals("Cafe", activity.text(R.id.tv_wifi_name))
        assertNull(activity.findViewById(R.id.failRetryBtn))

        // Rows 0 and 1 of the check list open the security check and the speed test. Each is named
        // in the "fragment" extra of the started intent.
        val checkList = activity.view<RecyclerView>(R.id.checkList)
        checkList.row(0).performClick()
        assertEquals(ToolWIfiSecurityCheckFragment::class.java.name, startedFragment())
        checkList.row(1).performClick()
        assertEquals(TestSpeedFragment::class.java.name, startedFragment())

        // A second open in the same test confirms that the dismissed hint stays hidden.
        assertEquals(View.GONE, open().get().view<View>(R.id.wifiHintView).visibility)
    }

    @Test
    fun adModesOfTheConnectionScreen() {
        val backend = Backend(folder)
        // Each call sets the ad mode in the served config, refreshes it, then opens the screen and
        // pauses and resumes it. It returns how many show events that produced.
        fun shows(mode: Int): Int {
            backend.answer("Config/app", """{"wifi_ad_lwfcppl":$mode}""")
            // Unset first, so the wait below ends on this refresh's answer and none is in flight.
            AdSwitchConfig.mAppConfigBean = Gson().fromJson("""{"wifi_ad_lwfcppl":-1}""", AppConfigBean::class.java)
            AdSwitchConfig.refresh()
            // The refresh answer arrives on another thread, so waitFor pumps the looper until the
            // new mode is in place.
            waitFor { AdSwitchConfig.wifi_ad_lwfcppl == mode }
            EventTracker.events.clear()
            open().pause().resume()
            idle()
            return EventTracker.events.count { it == "count_show_cp" }
        }
        // Traced: mode 0 shows nothing. Mode 1 shows once on every open. Mode 2 with a click shows
        // twice, on the open and on the resume. Mode 2 without a click shows once, and on the next
        // open it shows nothing while the stored time holds.
        assertEquals(0, shows(0))
        assertEquals(1, shows(1))
        assertEquals(1, shows(1))
        // Mode 2: a clicked ad clears its stored show time, so the resume shows one again.
        AdSdkStandIn.clicks = true
        assertEquals(2, shows(2))
        AdSdkStandIn.clicks = false
        assertEquals(1, shows(2))
        assertEquals(0, shows(2))
        // MmkvStore is not cleared between calls to shows, so the show time stored in mode 2
        // carries over to the next open and stays non-zero here.
        assertFalse(MmkvStore.getLong("WIFI_PAGE_AD_KEY") == 0L)
    }

    @Test
    fun theListIsReadAgainOnceLocationIsGranted() {
        // Location is denied and the scan list is emptied, so the first open can list nothing.
        shadowOf(app).denyPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
        val wifi = shadowOf(app.getSystemService(WifiManager::class.java))
        // Keeps the three results from setUp so they can be put back after the grant.
        val networks = app.getSystemService(WifiManager::class.java).scanResults
        wifi.setScanResults(emptyList())
        val activity = open().get()
        // Captures the permission request that the screen made while location was denied.
        val request = shadowOf(activity).lastRequestedPermission

        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
        wifi.setScanResults(networks)
        // IntArray(size) is all zeros. PackageManager.PERMISSION_GRANTED is 0, so this reports
        // every requested permission as granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        idle()
        // Getting the full list proves that the screen read the scan results again after the
        // grant.
        assertEquals(listOf("Home" to true, "Cafe" to false, "Office" to false),
            (activity.view<RecyclerView>(R.id.wifiList).adapter as WifiListAdapter).data.map { it.name to it.isConnected })
    }
}
