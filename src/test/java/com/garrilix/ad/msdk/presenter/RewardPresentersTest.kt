/*
 * Tests the reward-video presenters through their observable effects: EventBus events caught by
 * this class, EventTracker strings, MMKV counters, dialogs, toasts and reward callbacks.
 * AdSdkStandIn flags decide whether ads load, whether they reward, how often they replay, and
 * which SDK and ecpm they report. Presenters come from getInstance. The tests clear tracked events
 * after creating a presenter and idling, so only the show under test is counted.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Looper
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.event.AdRewardEvent
import com.garrilix.common.event.CallBackType
import com.garrilix.common.event.ExitAppRewardEvent
import com.garrilix.common.event.PositionRewardEvent
import com.garrilix.common.event.RewardNotVerifiedEvent
import com.garrilix.common.utils.ClickUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.AdSdkStandIn
import standin.BackendStandIn
import testing.Backend
import testing.waitFor
import unnamed.AdSwitchConfig
import unnamed.EventTracker
import unnamed.MmkvStore
import unnamed.ResultCallback
import unnamed.RewardAdCallbackAdapter
import unnamed.RewardCompat
import java.lang.ref.WeakReference
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RewardPresentersTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    private val events = mutableListOf<Any>()

    /**
     * Receives every event posted while the test is registered in setUp, in order, so the tests
     * can compare them.
     */
    @Subscribe
    fun onEvent(event: Any) {
        events += event
    }

    @Before
    fun setUp() {
        AdSdkStandIn.reset()
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(this)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun rewardSinglePresenterDispatchesByCallBackTypeAndPlaysAgain() {
        Backend(folder).answer("Gold/reward", """{"gold":200,"msg":"翻倍成功"}""")
        val presenter = RewardSinglePresenter.getInstance(activity)
        presenter.setTaskInfo(1080, "t1", "u1")
        // ClickUtils is reset before every show and the main looper is idled, so each show runs
        // its course before the asserts.
        val show = { type: Int -> ClickUtils.reset(); presenter.showRewardVideo(type, activity); idle() }

        show(5000)
        // Type 5000 is answered with a PositionRewardEvent that carries the type and the task's
        // position, 1080.
        assertEquals(listOf(PositionRewardEvent(5000, 1080)), events)

        var gold: GoldBean? = null
        presenter.setResultCallback(object : ResultCallback<GoldBean> {
            override fun onSuccess(result: GoldBean?, code: Int) {}
            override fun onFailure(errMsg: String?, code: Int) {}
            override fun onSuccess(bean: GoldBean?, tag: String?) {
                // Only the callback tagged double keeps its bean; type 2000 must produce it from
                // the Gold/reward answer.
                gold = bean.takeIf { tag == "double" }
            }
        })
        show(2000)
        waitFor { gold != null }
        assertEquals(GoldBean(200, "翻倍成功"), gold)

        events.clear()
        // An ad that plays but does not reward posts RewardNotVerifiedEvent instead, still with
        // position 1080.
        AdSdkStandIn.rewards = false
        show(5000)
        assertEquals(1080, (events.single() as RewardNotVerifiedEvent).position)

        events.clear()
        AdSdkStandIn.rewards = true
        // With one replay the show counter rises by two, one for each play, yet only one reward
        // event is posted.
        AdSdkStandIn.playAgain = 1
        val shown = MmkvStore.getInt("KEY_SHOW_VIDEO_TIMES", 0)
        show(5000)
        assertEquals(shown + 2, MmkvStore.getInt("KEY_SHOW_VIDEO_TIMES", 0))
        assertEquals(listOf(PositionRewardEvent(5000, 1080)), events)
    }

    @Test
    fun rewardSwitchOneFromTheServerRewardsWithoutAVideo() {
        Backend(folder).answer("Config/app", """{"rewardGoldAdSwitch":1}""")
        // The switch comes from the Config/app reply, so the test waits until the refreshed config
        // holds 1.
        AdSwitchConfig.refresh()
        waitFor { AdSwitchConfig.apkConfig.rewardGoldAdSwitch == 1 }
        try {
            val presenter = RewardSinglePresenter.getInstance(activity)
            idle()
            EventTracker.events.clear()
            ClickUtils.reset()
            presenter.showRewardVideo(17000, activity)
            assertTrue(events.single() is ExitAppRewardEvent)
            // With the switch at 1 the reward event is posted and no video load is ever tracked.
            assertFalse(EventTracker.events.any { it.startsWith("count_reward_video_load") })
        } finally {
            // The shared config is reset even when the test fails, so later tests do not inherit
            // the switch.
            AdSwitchConfig.mAppConfigBean = AppConfigBean()
        }
    }

    @Test
    fun rewardSingleNewPresenterRetriesThreeTimesThenTimesOut() {
        AdSdkStandIn.loads = false
        val presenter = RewardSingleNewPresenter.getInstance(activity)
        idle()
        EventTracker.events.clear()
        var paid = 0
        val callback = object : RewardSingleNewPresenter.RewardCallback {
            override fun success() {
                paid++
            }
        }
        ClickUtils.reset()
        // On a forced show with no ad, a loading dialog appears at once.
        presenter.withForceShow(true).showRewardVideo(activity, CallBackType.NEW_PEOPLE, callback)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        idle()
        // There are three load attempts, matched by the trailing space that excludes _fail and
        // _success, then one failure; after that the dialog is gone.
        assertEquals(3, EventTracker.events.count { it.startsWith("count_reward_video_load ") })
        assertEquals(1, EventTracker.events.count { it.startsWith("count_reward_video_load_fail") })
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Twenty seconds later, the waiting toast is the last one shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertEquals("正在加载视频，请稍等", ShadowToast.getTextOfLatestToast())

        AdSdkStandIn.loads = true
        ClickUtils.reset()
        presenter.showRewardVideo(activity, CallBackType.NEW_PEOPLE, callback)
        idle()
        // Once ads load, the same presenter pays the callback exactly once.
        assertEquals(1, paid)
    }

    @Test
    fun rewardSingleNewPresenterReportsTheWatchOfTheAdItShowedWhenALaterLoadReplacesTheCache() {
        // Ad/ecpm reports are answered with null and captured in BackendStandIn.posted.
        Backend(folder).answer("Ad/ecpm", "null")
        BackendStandIn.posted.clear()
        val looper = shadowOf(Looper.getMainLooper())
        val presenter = RewardSingleNewPresenter.getInstance(activity)
        var paid = 0
        val show = {
            ClickUtils.reset()
            presenter.showRewardVideo(activity, CallBackType.NEW_PEOPLE, object : RewardSingleNewPresenter.RewardCallback {
                override fun success() {
                    paid++
                }
            })
        }
        show()
        while (paid == 0) looper.runOneTask() // shown and paid; the next ad's preload is still on its way
        // This ecpm applies to the preload started after the first show.
        AdSdkStandIn.ecpm = "2"
        EventTracker.events.clear()
        show() // asked again before the preload is in: it loads one too
        while (EventTracker.events.none { it.startsWith("count_reward_video_load_success") }) looper.runOneTask()
        // The ad loaded after the second show reports ecpm 3, which must not appear in the watch
        // report.
        AdSdkStandIn.ecpm = "3"
        idle() // the preloaded ad (ecpm 2) plays; the second load (ecpm 3) lands before it closes
        assertEquals(2, paid)
        // Each post is a path, a space and a form body, so "Ad/ecpm report_type=3&ecpm=2" becomes
        // {report_type=3, ecpm=2}.
        val reports = { BackendStandIn.posted.filter { it.startsWith("Ad/ecpm ") }
            .map { post -> post.substringAfter(' ').split("&").associate { it.substringBefore("=") to it.substringAfter("=") } } }
        // Watch reports are those with report_type 3; any ecpm other than 2 or 3, such as the
        // first ad's, is ignored.
        val watched = { reports().filter { it["report_type"] == "3" }.mapNotNull { it["ecpm"] }.filter { it == "2" || it == "3" } }
        waitFor { watched().isNotEmpty() }
        assertEquals(listOf("2"), watched())
    }

    @Test
    fun xrhlPresenterShowsNoAdOnAFinishedActivityAndLetsItGo() {
        var paid = 0
        val callback = object : RewardXrhlSinglePresenter.RewardCallback {
            override fun success() {
                paid++
            }
        }
        val presenter = RewardXrhlSinglePresenter.getInstance(activity)
        idle()
        EventTracker.events.clear()
        // The activity is finished before the show, so no ad may start; it is then destroyed and
        // held only weakly.
        val gone = Robolectric.buildActivity(Activity::class.java).setup().let { screen ->
            screen.get().finish()
            presenter.showRewardVideo(screen.get(), CallBackType.NEW_USER_GIFT, callback)
            idle()
            screen.pause().stop().destroy()
            WeakReference(screen.get())
        }
        assertEquals(0, paid)
        assertFalse(EventTracker.events.any { it.startsWith("count_reward_video_load_show") })
        // Repeated collection must clear the reference, so the presenter keeps no strong hold on
        // the finished activity.
        repeat(5) { System.gc(); Thread.sleep(20) }
        assertNull(gone.get())

        presenter.showRewardVideo(activity, CallBackType.NEW_USER_GIFT, callback)
        idle()
        assertEquals(1, paid)
    }

    @Test
    fun xrhlPresenterPaysKsRewardsOnceOnArrival() {
        // With the SDK named ks, the reward is paid on arrival, and thirty more seconds bring no
        // second payment.
        AdSdkStandIn.sdkName = "ks"
        var paid = 0
        RewardXrhlSinglePresenter.getInstance(activity).showRewardVideo(activity, CallBackType.NEW_USER_GIFT,
            object : RewardXrhlSinglePresenter.RewardCallback {
                override fun success() {
                    paid++
                }
            })
        idle()
        assertEquals(1, paid)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(1, paid)
    }

    @Test
    fun rewardAdCallbackAdapterPostsTheRewardOrReportsTheError() {
        // Position 1080 and type 5000 feed the request, and the adapter posts one AdRewardEvent on
        // success.
        val request = RewardCompat(activity, 5000).apply { setParams(1080, "", "") }
        val presenter = BestInterFullRewardAdPresenter.getInstance(activity)
        presenter.show(activity, request.build(), RewardAdCallbackAdapter(request))
        idle()
        assertTrue(events.single() is AdRewardEvent)

        AdSdkStandIn.loads = false
        EventTracker.events.clear()
        presenter.show(activity, request.build(), RewardAdCallbackAdapter(request))
        idle()
        // After a failed load, the only tracked event is the error line, which ends with the
        // position, the type and no ad.
        assertTrue(EventTracker.events.single().matches(Regex("count_reward_video_error .* 1080 5000 no ad")))
    }
}
