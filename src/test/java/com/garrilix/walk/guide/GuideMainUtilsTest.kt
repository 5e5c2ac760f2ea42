/*
 * Drives GuideMainUtils' home guide overlays over the inflated step layout in Robolectric and
 * records everything they post on the default EventBus. The test subscribes itself in setUp, after
 * resetting MmkvStore, the static guide flags and the shared step state, so every test starts with
 * no guide seen or showing. overlay() drains the main looper and expects the guide as the decor
 * view's second child, and done() checks that the overlay is gone and isShowingGuide is false. The
 * first test runs guides 4, 6, 3 and 7 in order and then replays them as already seen. The second
 * covers gating by GuideShownEvent, one guide at a time, and step positions without a tile.
 */
package com.garrilix.walk.guide

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.walk.GuideTouchEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.HomeGuideEvent.Status.END
import com.garrilix.common.bean.walk.HomeGuideEvent.Status.START
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.event.GuideClickEvent
import com.garrilix.common.event.GuideShownEvent
import com.garrilix.walk.R
import com.garrilix.walk.home.view.binder.NewMainStepItemViewBinder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.tap
import unnamed.MmkvStore

@RunWith(RobolectricTestRunner::class)
class GuideMainUtilsTest {

    /**
     * Events in arrival order. GuideClickEvent is kept as a position-to-target pair and
     * MoneyWithDrawEvent as a plain string, so whole expected lists can be compared with
     * assertEquals.
     */
    private val events = mutableListOf<Any>()

    @Subscribe fun on(e: HomeGuideEvent) { events += e }
    @Subscribe fun on(e: GuideTouchEvent) { events += e }
    @Subscribe fun on(e: GuideClickEvent) { events += e.position to e.target }
    @Subscribe fun on(e: MoneyWithDrawEvent) { events += "withdraw" }
    @Subscribe fun on(e: MainGuideEvent) { events += e }

    /**
     * Lazy, so the activity is only built on first use, after setUp has reset the guide state.
     * idle() drains work posted during setup before any guide is shown over the layout.
     */
    private val activity by lazy {
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().apply {
            setContentView(R.layout.fragment_new_home_step)
            idle()
        }
    }
    /**
     * container is the content frame holding the inflated layout and is what each showGuide call
     * receives. decor is the window root, where the overlay sits beside the content.
     */
    private val container get() = activity.findViewById<ViewGroup>(android.R.id.content)
    private val decor get() = activity.window.decorView as ViewGroup

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() {
        MmkvStore.clear()
        // These flags are static on GuideMainUtils, so a guide left showing or disallowed in one
        // test would block guides in the next.
        GuideMainUtils.isShowingGuide = false
        GuideMainUtils.guideAllowed = true
        // stepState is shared static state. Position 0 and unfinished is the baseline that the
        // guide 3 checks then change.
        NewMainStepItemViewBinder.stepState.apply { position = 0; isFinished = false }
        // Registered last, so nothing posted during the resets is recorded.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        // dismiss(false) removes any guide a failed assertion left on screen. Unregistering stops
        // this instance collecting events after the test.
        GuideMainUtils.getCurrentGuide()?.dismiss(false)
        EventBus.getDefault().unregister(this)
    }

    /** The overlay shown over the activity, once laid out. */
    private fun overlay(): ViewGroup {
        idle()
        // Exactly one overlay above the content. A second guide requested while one shows adds no
        // child (see guidesWaitForTheirTurn).
        assertEquals(2, decor.childCount)
        return decor.getChildAt(1) as ViewGroup
    }

    private fun done(): Boolean = decor.childCount == 1 && !GuideMainUtils.isShowingGuide

    @Test
    fun guidesShowOverTheirTargetsPostTheirEventsAndStoreTheirFlags() {
        val withdraw = container.findViewById<View>(R.id.money_withdraw_lay)
        GuideMainUtils.showGuide4(container, activity)
        // Tapping guide 4's own target posts END with false, then GuideTouchEvent(4), and stores
        // the guide 4 flag.
        tap(overlay(), withdraw)
        assertEquals(listOf(HomeGuideEvent(-1, START), HomeGuideEvent(-1, END, false), GuideTouchEvent(4)), events)
        assertTrue(done() && MmkvStore.getBoolean("KEY_WALK_MAIN_GUIDE_4", false))

        events.clear()
        GuideMainUtils.showGuide6(container, activity)
        // A null target taps outside any view. Guide 6 ends on it with a plain END(4) and clears
        // isGuide6Unseen.
        tap(overlay(), null)
        assertEquals(listOf(HomeGuideEvent(4, START), HomeGuideEvent(4, END)), events)
        assertTrue(done() && !GuideMainUtils.isGuide6Unseen)

        events.clear()
        // Guide 3's events carry the step position, so position 1 gives HomeGuideEvent(1, ...).
        NewMainStepItemViewBinder.stepState.position = 1
        GuideMainUtils.showGuide3(container, activity)
        overlay().findViewById<View>(R.id.guide_walk3_btn).performClick()
        assertEquals(listOf(HomeGuideEvent(1, START), HomeGuideEvent(1, END, false), GuideTouchEvent(3)), events)
        assertTrue(done() && MmkvStore.getBoolean("KEY_WALK_MAIN_GUIDE_3", false))

        events.clear()
        val task = container.findViewById<View>(R.id.shape_rl)
        // With arguments 1 and 0, a tap on the task view posts GuideClickEvent(1, task), recorded
        // as the pair 1 to task, and clears isWalkMainGuideNeeded.
        GuideMainUtils.showGuide7(container, activity, 1, 0)
        tap(overlay(), task)
        assertEquals(listOf(HomeGuideEvent(3, START), HomeGuideEvent(3, END, false), 1 to task), events)
        assertTrue(done() && !GuideMainUtils.isWalkMainGuideNeeded)

        // Seen guides only post their END (guide 6 not even that).
        events.clear()
        GuideMainUtils.showGuide4(container, activity)
        GuideMainUtils.showGuide6(container, activity)
        GuideMainUtils.showGuide7(container, activity, 1, 0)
        assertEquals(listOf(HomeGuideEvent(-1, END), HomeGuideEvent(3, END)), events)
        assertTrue(done())
    }

    @Test
    fun guidesWaitForTheirTurn() {
        // Makes GuideMainUtils itself a bus subscriber. Until GuideShownEvent(true) arrives,
        // showGuide4 shows nothing and posts nothing. The event then posts MainGuideEvent(0, ...).
        // It is unregistered at the end so the static subscriber does not leak into other tests.
        GuideMainUtils.registerForEvents()
        GuideMainUtils.showGuide4(container, activity)
        assertTrue(done() && events.isEmpty())
        EventBus.getDefault().post(GuideShownEvent(true))
        assertEquals(listOf(MainGuideEvent(0, "引导开始")), events)

        // One guide at a time: the idiom task guide waits while guide 4 shows, and a tap outside
        // guide 4's target dismisses it.
        events.clear()
        GuideMainUtils.showGuide4(container, activity)
        val mask = overlay()
        // Requested while guide 4 shows, so the same overlay stays on top.
        GuideMainUtils.showGuide7(container, activity, 0, 0)
        assertSame(mask, overlay())
        // A tap outside guide 4's target ends it with a plain END(-1). The idiom flag stays unset,
        // because guide 7 never got its turn.
        tap(mask, null)
        assertEquals(listOf(HomeGuideEvent(-1, START), HomeGuideEvent(-1, END)), events)
        assertFalse(MmkvStore.getBoolean("KEY_WALK_MAIN_GUIDE_IDIOM_7", false))

        // A step with no tile of its own shows no guide; once finished it ends guide 3.
        events.clear()
        // Position 3 shows no guide and posts nothing. The second call, made after isFinished is
        // set, posts only END(1).
        NewMainStepItemViewBinder.stepState.position = 3
        GuideMainUtils.showGuide3(container, activity)
        NewMainStepItemViewBinder.stepState.isFinished = true
        GuideMainUtils.showGuide3(container, activity)
        assertEquals(listOf(HomeGuideEvent(1, END)), events)
        assertTrue(done())
        EventBus.getDefault().unregister(GuideMainUtils)
    }
}
