/*
 * Exercises the speed-test home screen, its network tab, the detail test screen and the dial view.
 * launch() starts Backend, puts the device on the Wi-Fi "Office" with loopback as its address and
 * gateway, and builds MainActivity. Its single fragment, TestSpeedHomeFragment, holds the tabs in
 * a view pager. Ping and transfer run against this machine for real, so the tests wait with long
 * timeouts while results come from other threads. The stored "select_unit" picks the unit: 0 gives
 * Mbps and 1 gives Kbps.
 */
package com.garrilix.wifijsd

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import com.garrilix.common.event.NetSpeedEvent
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.wifijsd.ui.fragment.TestNetworkSpeedFragment
import com.garrilix.wifijsd.ui.fragment.TestSpeedDetailFragment
import com.garrilix.wifijsd.ui.fragment.TestSpeedHomeFragment
import com.garrilix.wifijsd.ui.widget.NetworkDetectBoardView
import com.garrilix.wifijsd.viewmodel.TestNetworkSpeedViewModel
import com.lxj.xpopup.impl.ConfirmPopupView
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.Backend
import testing.onWifi
import testing.opened
import testing.pass
import testing.waitFor
import unnamed.MmkvStore

@RunWith(RobolectricTestRunner::class)
class SpeedTestScreensTest {

    @get:Rule
    val folder = TemporaryFolder()

    private fun launch(): MainActivity {
        // The instance is dropped. It is only built for its init, which starts BackendStandIn on
        // this folder.
        Backend(folder)
        onWifi("Office")
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private val MainActivity.home get() = supportFragmentManager.fragments.single() as TestSpeedHomeFragment

    /**
     * The tab fragment sits in the home fragment's child manager, not in the activity's manager.
     */
    private val MainActivity.networkTab get() =
        home.childFragmentManager.fragments.filterIsInstance<TestNetworkSpeedFragment>().single()

    @Test
    fun homeSwitchesTabsByTapAndSwipeAndOpensTheUserCentre() {
        val home = launch().home.mDatabind
        assertEquals(2, home.viewPager.adapter!!.count)
        // The speed tab starts active, and tapping rate moves to page 1 and swaps the activated
        // flags. Setting currentItem directly, as a swipe would, must move the flags back too.
        assertTrue(home.speedTv.isActivated)
        home.rateTv.performClick()
        pass(0)
        assertEquals(1, home.viewPager.currentItem)
        assertTrue(home.rateTv.isActivated && !home.speedTv.isActivated)
        home.viewPager.currentItem = 0
        pass(0)
        assertTrue(home.speedTv.isActivated && !home.rateTv.isActivated)
        // The back icon opens the user centre, which is found by its rcl_data view.
        home.backIv.performClick()
        assertTrue(home.root.rootView.findViewById<View>(R.id.rcl_data).isShown)
    }

    @Test
    fun networkTabShowsNameUnitPingAndEventsAndAsksForLocation() {
        MmkvStore.putInt("select_unit", 1)
        val main = launch()
        val tab = main.networkTab.mDatabind
        assertEquals("Office", tab.netNameTv.text)
        assertEquals("Kbps", tab.selectResultTv.text)
        // This first waits for any number of digits. The stricter single-digit check follows.
        waitFor(20_000) { tab.delayNumTv.text.matches(Regex("延迟:\\d+MS")) }
        // ping's figures are milliseconds already, and this machine answers in well under 10.
        assertTrue(tab.delayNumTv.text.matches(Regex("延迟:\\dMS")))
        assertTrue(tab.diubaoTv.text.startsWith("丢包率:0%"))

        // Traced: NetSpeedEvent(12, 3, "25%") fills the three texts with 12, 3 and "25%", as the
        // joined string shows.
        EventBus.getDefault().post(NetSpeedEvent(12, 3, "25%"))
        assertEquals("延迟:12MS 抖动:3MS 丢包率:25%", "${tab.delayNumTv.text} ${tab.doudongTv.text} ${tab.diubaoTv.text}")

        val content = main.findViewById<android.view.ViewGroup>(android.R.id.content)
        // The location tip is a ConfirmPopupView added to the content view. Permission is granted
        // before confirming, so the confirm finds it granted and the tip closes.
        val tip = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<ConfirmPopupView>().single()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        tip.findViewById<View>(R.id.tv_confirm).performClick()
        assertFalse(tip.isShow)

        ClickUtils.reset()
        tab.stvOneKeyTest.performClick()
        // The one-key button opens BaseReplaceFragmentActivity with the detail fragment named in
        // its "fragment" extra.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(BaseReplaceFragmentActivity::class.java.name, started.component!!.className)
        assertEquals(TestSpeedDetailFragment::class.java.name, started.getStringExtra("fragment"))
    }

    @Test
    fun speedTestPingsDownloadsUploadsAndReports() {
        MmkvStore.putInt("select_unit", 0)
        val main = launch()
        BaseReplaceFragmentActivity.start(TestSpeedDetailFragment(), main)
        val screen = opened(main)
        val detail = screen.supportFragmentManager.fragments.single() as TestSpeedDetailFragment
        val view = detail.mDatabind
        assertEquals("Mbps", view.netUnitTv.text)
        // On this screen the delay text has a space before MS, unlike on the tab.
        waitFor(20_000) { view.resultDelayNumTv.text.matches(Regex("延迟:\\d+ MS")) }
        assertTrue(view.resultDelayNumTv.text.matches(Regex("延迟:\\d MS")))
        // Each round passes 200 ms of main-thread time, so the delayed steps between ping,
        // download and upload run while real transfers finish.
        waitFor(60_000) {
            pass(200)
            view.resultLayout.visibility == View.VISIBLE
        }
        assertEquals("测速报告", view.titleTv.text)
        // The speed and transfer rates show two decimals, the speed in Mbps and the transfers in
        // MB/S. The bandwidth line shows a whole number of M.
        assertTrue(view.speedNumTv.text.matches(Regex("\\d+\\.\\d\\dMbps")))
        assertTrue(view.downloadSpeedNumTv.text.matches(Regex("\\d+\\.\\d\\dMB/S")))
        assertTrue(view.uploadSpeedNumTv.text.matches(Regex("\\d+\\.\\d\\dMB/S")))
        assertTrue(view.calculateResultTv.text.matches(Regex("相当于 \\d+M 宽带")))

        // Testing again goes back to the testing layout with "- -" placeholders, and back finishes
        // the screen.
        view.testAgainTv.performClick()
        assertEquals(View.VISIBLE, view.testingLayout.visibility)
        assertEquals("- -", view.downloadSpeedNumTv.text)
        view.backIv.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun pingOfAnAddressThatDoesNotAnswerShowsFullLoss() {
        val ping = TestNetworkSpeedViewModel()
        // A documentation address (TEST-NET-2), which no host answers.
        ping.getNetInfo(3, "198.51.100.7")
        // The loss value stays null until the ping ends. Its text then carries a trailing space.
        waitFor(30_000) { ping.getPacketLoss().value != null }
        assertEquals("100% ", ping.getPacketLoss().value)
    }

    @Test
    fun kbpsReportIsInKbpsAndASlowResultGivesItsBandwidth() {
        MmkvStore.putInt("select_unit", 1)
        val main = launch()
        BaseReplaceFragmentActivity.start(TestSpeedDetailFragment(), main)
        val detail = opened(main).supportFragmentManager.fragments.single() as TestSpeedDetailFragment
        val view = detail.mDatabind
        waitFor(60_000) {
            pass(200)
            view.resultLayout.visibility == View.VISIBLE
        }
        // In Kbps mode the speed shows as a whole number with no decimals.
        assertTrue(view.speedNumTv.text.matches(Regex("\\d+Kbps")))
        // 500 KB/s is 4 Mbps.
        detail.setDownloadSpeed("500.00")
        detail.setDownloadUnit("KB/S")
        // Setting the speed and unit directly and then calling onUploadFinished works out the
        // bandwidth line again without another network run.
        TestSpeedDetailFragment.onUploadFinished(detail)
        assertEquals("相当于 4M 宽带", view.calculateResultTv.text.toString())
    }

    @Test
    fun speedDialDrawsOneLabelPerSliceEndCenteredInTheWidthItIsGiven() {
        // The attributes give a radius of 110dp and a ribbon of 12dp. The width is exactly 1000
        // and the height is unspecified, so the view picks its own height.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.ndbv_radius, "110dp").addAttribute(R.attr.ndbv_ribbonWidth, "12dp").build()
        val dial = NetworkDetectBoardView(RuntimeEnvironment.getApplication(), attrs)
        dial.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        dial.layout(0, 0, 1000, dial.measuredHeight)
        val labels = mutableListOf<String>()
        val arcCenters = mutableListOf<Float>()
        // The canvas records text and arc calls without calling super, so nothing is painted. The
        // labels are listed in draw order, and both arcs are centred at x 500, half of the 1000
        // width.
        dial.draw(object : Canvas(Bitmap.createBitmap(1000, dial.measuredHeight, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                labels += text
            }

            override fun drawArc(oval: RectF, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: Paint) {
                arcCenters += oval.centerX()
            }
        })
        assertEquals(listOf("0", "5", "10", "50", "100", "250"), labels)
        assertEquals(listOf(500f, 500f), arcCenters)
    }
}
