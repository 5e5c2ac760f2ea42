/*
 * Opens ToolWIfiSecurityCheckFragment with WiFi/aqjc answering one safe item and two risky ones,
 * and checks the danger screen and the fix under each ad mode. config() answers Config/app and
 * refreshes AdSwitchConfig, then waits until both values have arrived, because wifi_ad_aqjc
 * chooses how the fix is paid for. open() destroys any earlier page, opens a new one and waits for
 * the rows, then advances the looper 4 seconds so the check reaches its result. fixes() clicks
 * fix, advances another 4 seconds and reports whether the fixed status text is shown. count is the
 * stored WIFI_SECURITY_CHECK_TIME.
 */
package com.garrilix.walk.wifixld.ui.fragment

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.model.walk.ToolWifiSecurityCheckModel
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.wifixld.adapter.ToolWifiSecurityCheckAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.AdSdkStandIn
import testing.Backend
import testing.openedController
import testing.waitFor
import unnamed.AdSwitchConfig
import unnamed.MmkvStore
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ToolWIfiSecurityCheckFragmentTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var backend: Backend
    private var opened: ActivityController<BaseReplaceFragmentActivity>? = null
    /**
     * A getter, so each use reads the current stored value.
     */
    private val count get() = MmkvStore.getInt("WIFI_SECURITY_CHECK_TIME")

    @Before
    fun setUp() {
        MmkvStore.clear()
        AdSdkStandIn.reset()
        backend = Backend(folder)
        backend.answer("WiFi/aqjc", """{"list":[{"title":"加密方式","status":true,"statusText":"安全"},
            {"title":"ARP攻击","status":false,"statusText":"存在风险"},{"title":"DNS劫持","status":false,"statusText":"存在风险"}]}""")
    }

    private fun config(aqjc: Int) {
        backend.answer("Config/app", """{"wifi_ad_aqjc":$aqjc,"wifi_ad_aqjckycspksycs":3}""")
        AdSwitchConfig.refresh()
        // refresh() completes asynchronously, so the test waits for both config values before
        // opening the page.
        waitFor { AdSwitchConfig.wifi_ad_aqjc == aqjc && AdSwitchConfig.instance.wifi_ad_aqjckycspksycs == 3 }
    }

    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Opens the check (closing the one before) and runs its loop to the danger UI. */
    private fun open(): Activity {
        opened?.destroy()
        val host = Robolectric.setupActivity(Activity::class.java)
        BaseReplaceFragmentActivity.start(ToolWIfiSecurityCheckFragment(), host)
        opened = openedController(host)
        val activity = opened!!.get()
        // The fix button stays hidden while the check runs.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnFix)!!.visibility)
        waitFor { rows(activity).isNotEmpty() }
        idleFor(4)
        return activity
    }

    private fun rows(activity: Activity): List<ToolWifiSecurityCheckModel.Result.MyList> =
        (activity.findViewById<RecyclerView>(R.id.rvWifi)!!.adapter as ToolWifiSecurityCheckAdapter).data

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun Activity.image() = shadowOf(findViewById<ImageView>(R.id.ivCheck)!!.drawable).createdFromResId

    private fun fixes(activity: Activity): Boolean {
        activity.findViewById<View>(R.id.btnFix)!!.performClick()
        idleFor(4)
        return activity.text(R.id.tvStatus) == "已为您解除安全风险"
    }

    @Test
    fun checksTheServersItemsShowsTheDangerAndFixesWithAFreeFix() {
        config(1)
        // With mode 1 and a stored count of 1, the fix succeeds without an ad and drops the count
        // from 1 to 0.
        MmkvStore.putInt("WIFI_SECURITY_CHECK_TIME", 1)
        val activity = open()
        assertEquals("WIFI安全检查", activity.findViewById<com.hjq.bar.TitleBar>(R.id.titleBar)!!.title)
        assertEquals(listOf("安全", "存在风险", "存在风险"), rows(activity).map { it.statusText })
        assertTrue(rows(activity).all { it.showResult && !it.startCheck })
        assertEquals("当前WiFi状态存在安全风险", activity.text(R.id.tvStatus))
        assertEquals("立即修复", activity.text(R.id.btnFix))
        // The danger result shows the dangerous picture, the risk status and the fix label.
        assertEquals(R.drawable.wifi_safe_pic_dangerous, activity.image())

        assertTrue(fixes(activity))
        assertEquals(0, count)
        assertTrue(rows(activity).all { it.status && it.statusText == "安全" })
        assertEquals("开始上网", activity.text(R.id.btnFix))
        assertEquals(R.drawable.wifi_safe_pic_safe, activity.image())
        // Once the check is safe, the same button finishes the page.
        activity.findViewById<View>(R.id.btnFix)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aCheckWithNoDangerFixesStraightToTheSafeUi() {
        // Only a safe item: with mode 0, fix goes straight to the safe UI.
        backend.answer("WiFi/aqjc", """{"list":[{"title":"加密方式","status":true,"statusText":"安全"}]}""")
        config(0)
        assertTrue(fixes(open()))
    }

    @Test
    fun adModesOfTheFix() {
        config(0)
        assertTrue(fixes(open()))
        // Mode 0 with cleared storage fixes and leaves the count at -1.
        assertEquals(-1, count)

        MmkvStore.clear()
        config(1)
        // Mode 1 with no stored count: an ad that gives no reward leaves the danger, and a
        // rewarding ad fixes it and stores 2.
        AdSdkStandIn.rewards = false
        val unpaid = open()
        assertTrue(!fixes(unpaid))
        AdSdkStandIn.rewards = true
        assertTrue(fixes(unpaid))
        assertEquals(2, count)

        MmkvStore.clear()
        config(2)
        // Mode 2: an ad that fails to load leaves the danger. Once ads load, the fix succeeds and
        // the count is again 2.
        AdSdkStandIn.loads = false
        val noAd = open()
        assertTrue(!fixes(noAd))
        AdSdkStandIn.loads = true
        assertTrue(fixes(noAd))
        assertEquals(2, count)
    }
}
