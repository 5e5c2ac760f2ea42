/*
 * Opens RedRewardResultFragment with a JSON result and a from-type, and checks what it shows, what
 * survives recreation and how it finishes. The test registers itself on EventBus to record
 * RefreshWalkEvents. open() builds the page from the intent that BaseReplaceFragmentActivity.start
 * left on the host. texts() flattens every TextView in the content tree, depth first, and
 * finishByTap() clicks the one view carrying the close label.
 */
package com.garrilix.walk.reward.fragment

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.garrilix.common.event.RefreshWalkEvent
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.InnerSplashActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RedRewardResultFragmentTest {

    private val refreshes = mutableListOf<RefreshWalkEvent>()

    @Subscribe
    fun onRefresh(event: RefreshWalkEvent) {
        refreshes += event
    }

    @Before
    fun setUp() {
        ClickUtils.reset()
        // ClickUtils is reset before the page opens, so state from an earlier test's clicks does
        // not carry over.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(this)

    /** Opens the result page as GuideHomeHelper does, with [json] from [fromType]. */
    private fun open(json: String, fromType: Int): ActivityController<BaseReplaceFragmentActivity> {
        val host = Robolectric.setupActivity(Activity::class.java)
        BaseReplaceFragmentActivity.start(RedRewardResultFragment(), host,
            bundleOf("reward_take_red_result" to json, "from_type_reward_result" to fromType))
        // start only records the intent on the host. Building from nextStartedActivity creates the
        // actual page, and idling lets its views fill in.
        return Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * A group yields its children's texts in child order, a TextView yields its text, and any
     * other view yields nothing. Example: a layout holding TextView "a" and a frame with TextView
     * "b" gives ["a", "b"].
     */
    private fun View.texts(): List<String> =
        (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts() } }
            ?: listOfNotNull((this as? TextView)?.text?.toString())

    private fun ActivityController<*>.texts() = get().findViewById<View>(android.R.id.content)!!.texts()

    /**
     * ClickUtils is reset before the tap, so the close click is not affected by earlier clicks.
     */
    private fun ActivityController<*>.finishByTap() = ClickUtils.reset().also {
        get().findViewById<View>(android.R.id.content)!!.findViewsWithText("关闭").performClick()
    }

    private fun View.findViewsWithText(text: String) =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single()

    @Test
    fun showsThePassedResultKeepsItAcrossRecreationAndFinishesByType() {
        // hongbao_money "1E+2" must show as "100". A missing master name is replaced by "红包助手"
        // (see the broken-JSON test).
        val json = """{"user_money":"12.30","hongbao_money":"1E+2","hongbao_master_name":"小明",
            "user_list":[{"nickname":"甲","money":"0.50"},{"nickname":"乙","money":"0.30"}]}"""
        val page = open(json, 1)
        val shown = listOf("小明的红包", "100", "我的余额：12.30元", "甲", "0.50元", "乙", "0.30元")
        assertTrue(page.texts().toString(), page.texts().containsAll(shown))
        assertEquals("新人红包结果页", ShadowToast.getTextOfLatestToast())

        // After recreation the page still shows the same result, and the toast count stays at 1,
        // so the toast is not shown again.
        page.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.texts().toString(), page.texts().containsAll(shown))
        assertEquals(1, ShadowToast.shownToastCount())

        // Type 1 closes by posting RefreshWalkEvent(true) and finishing.
        page.finishByTap()
        assertEquals(listOf(RefreshWalkEvent(true)), refreshes)
        assertTrue(page.get().isFinishing)

        // Type 2 instead starts InnerSplashActivity with POSITION 10, then finishes.
        val flow = open(json, 2)
        flow.finishByTap()
        val next = shadowOf(flow.get()).nextStartedActivity
        assertEquals(InnerSplashActivity::class.java.name, next.component!!.className)
        assertEquals(10, next.getIntExtra("POSITION", 0))
        assertTrue(flow.get().isFinishing)
    }

    @Test
    fun aBrokenResultShowsDefaultsAndBackJustFinishes() {
        // Unparseable JSON with type -1 shows defaults: the default name, "0.00" and a balance of
        // 0.00. Back only finishes, with no event and no new activity.
        val page = open("{not json", -1)
        assertTrue(page.texts().containsAll(listOf("红包助手的红包", "0.00", "我的余额：0.00元")))
        page.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(page.get().isFinishing)
        assertTrue(refreshes.isEmpty())
        assertEquals(null, shadowOf(page.get()).nextStartedActivity)
    }
}
