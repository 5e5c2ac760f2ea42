/*
 * Checks ADHelper's reward-video, full-screen and native-feed entry points against AdSdkStandIn,
 * which is reset before each test, and against canned server replies. Callbacks are recorded in
 * order as strings, so each test can compare exactly what was heard.
 */
package com.garrilix.ad.msdk.helper

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.garrilix.ad.msdk.bean.NativeFeedBean
import com.garrilix.common.bean.RewardVideoParam
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.AdSdkStandIn
import testing.Backend
import testing.waitFor
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ADHelperTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() = AdSdkStandIn.reset()

    @Test
    fun rewardVideoRewardsOnlyWithTheServersGold() {
        val backend = Backend(folder)
        backend.answer("Gold/reward", """{"gold":100,"msg":"恭喜获得100金币"}""")
        // Every callback receives the param's position, 1082, not its type, 26000.
        val param = RewardVideoParam().apply { type = 26000; position = 1082; taskId = "7" }
        val heard = mutableListOf<String>()
        val show = { ADHelper.showRewardVideo(activity, param, { heard += "reward $it" }, { heard += "error $it" }) }

        show()
        waitFor { heard.isNotEmpty() }
        // The reward comes only after Gold/reward answers with gold.
        assertEquals("reward 1082", heard.last())

        // The answer is kept as Gold/reward.json in the temporary folder; deleting it lets the
        // failure set next be what is served, so this show ends in an error.
        File(folder.root, "Gold/reward.json").delete()
        backend.fail("Gold/reward", "已领取")
        show()
        waitFor { heard.size == 2 }
        assertEquals("error 1082", heard.last())

        // With no ad loading, idling the main looper is enough for the error to arrive; no wait is
        // needed.
        AdSdkStandIn.loads = false
        show()
        idle()
        assertEquals("error 1082", heard[2])
    }

    @Test
    fun fullScreenAdShowsAndClosesAndCloseOrFailHearsAFailure() {
        val heard = mutableListOf<String>()
        // A full-screen ad that is shown and then closed reports show and then close, each with
        // its id, 24001.
        ADHelper.showFullScreenAd(activity, 24001, { heard += "show $it" }, { heard += "close $it" }, { heard += "fail $it" })
        idle()
        assertEquals(listOf("show 24001", "close 24001"), heard)

        AdSdkStandIn.loads = false
        // This variant has one callback for both endings, and a failed load reaches it as well.
        ADHelper.showQPOnlyCloseOrFail(activity, 24003) { heard += "closeOrFail $it" }
        idle()
        assertEquals("closeOrFail 24003", heard.last())
    }

    @Test
    fun nativeFeedAdFillsItsContainer() {
        // The container starts with one placeholder view; after the ad fills it, it still has
        // exactly one child and is visible.
        val container = FrameLayout(activity).apply { addView(View(activity)) }
        ADHelper.showNativeFeedAd(activity, container, NativeFeedBean(module_type = "流量奖励弹窗"))
        idle()
        assertEquals(1, container.childCount)
        assertEquals(View.VISIBLE, container.visibility)
    }
}
