/*
 * Shows FlowRewardDialog on a plain activity, taking its countdown length from
 * userData.nuser_red_time in the app config. The close callback sets closed, and the result
 * callback stores the reward bean in taken. show() clears MmkvStore, AdSdkStandIn and the
 * BackendStandIn request log before each dialog, so request counts and ad state belong to that
 * dialog alone. It then idles the looper and returns the top popup with its data binding. Tests
 * cover the countdown opening the video by itself, a failed result, and several dialogs in one
 * run.
 */
package com.garrilix.walk.reward.dialog

import android.app.Activity
import android.os.Looper
import androidx.databinding.DataBindingUtil
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.reward.RedRewardResultBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.walk.databinding.DialogFlowRewardBinding
import com.google.gson.Gson
import com.lxj.xpopup.core.BasePopupView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.AdSdkStandIn
import standin.BackendStandIn
import testing.Backend
import testing.topPopup
import testing.settle
import testing.waitFor
import unnamed.AdSwitchConfig
import unnamed.MmkvStore

@RunWith(RobolectricTestRunner::class)
class FlowRewardDialogTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * One activity per test, hosting every dialog that test shows.
     */
    private val activity by lazy { Robolectric.setupActivity(Activity::class.java) }
    /**
     * Written only by the result callback, so null means no reward result has been delivered.
     */
    private var taken: RedRewardResultBean? = null
    private var closed = false

    @After
    fun tearDown() {
        AdSwitchConfig.mAppConfigBean = AppConfigBean()
    }

    /** Shows the dialog with a countdown of [seconds] and returns it with its binding. */
    private fun show(seconds: Int): Pair<BasePopupView, DialogFlowRewardBinding> {
        MmkvStore.clear()
        AdSdkStandIn.reset()
        BackendStandIn.requested.clear()
        // The countdown length goes in as nuser_red_time. With 1 the tip includes "(1S后自动打开)", and
        // with 0 the tip text is plain.
        AdSwitchConfig.mAppConfigBean = Gson().fromJson("""{"userData":{"nuser_red_time":$seconds}}""", AppConfigBean::class.java)
        FlowRewardDialog.show(activity, { closed = true }, { taken = it })
        shadowOf(Looper.getMainLooper()).idle()
        val popup = topPopup(activity)!!
        return popup to DataBindingUtil.getBinding(popup.popupImplView)!!
    }

    @Test
    fun reportsOnShowAndCountsDownIntoTheVideoWhoseRewardBringsTheResult() {
        val backend = Backend(folder)
        // Answering flowShow lets the report sent when the dialog shows succeed.
        backend.answer("Reward/flowShow", "null")
        backend.answer("Reward/flow", """{"hongbao_money":"0.88","user_money":"3.00"}""")
        val (popup, binding) = show(1)
        assertEquals("观看视频广告领取(1S后自动打开)", binding.adTipText.text.toString())
        waitFor { "Reward/flowShow" in BackendStandIn.requested }

        // Nothing is clicked. After one second the countdown opens the video itself, and its
        // reward requests Reward/flow and delivers the result. The dialog then closes without
        // calling the close callback.
        waitFor { taken != null }
        assertEquals("0.88", taken!!.hongbao_money)
        assertFalse(popup.isShow)
        assertFalse(closed)
    }

    @Test
    fun aFailedResultKeepsTheDialogAndCloseCloses() {
        Backend(folder).fail("Reward/flow", "活动已结束")
        val (popup, binding) = show(0)
        assertEquals("观看视频广告领取", binding.adTipText.text.toString())

        // ClickUtils is reset before each click, so state from an earlier click does not carry
        // into this one.
        ClickUtils.reset()
        binding.firstIcon.performClick()
        waitFor { "Reward/flow" in BackendStandIn.requested }
        // settle() lets the failed response finish. No result is delivered and the dialog stays
        // open.
        settle()
        assertNull(taken)
        assertTrue(popup.isShow)

        // secondIcon is the close button. It calls the close callback and dismisses the dialog.
        binding.secondIcon.performClick()
        assertTrue(closed)
        assertFalse(popup.isShow)
    }

    @Test
    fun eachDialogShownInARunRequestsOnceAndTakesItsOwnResult() {
        val backend = Backend(folder)
        backend.answer("Reward/flowShow", "null")
        // Each round answers a different amount: "0.00", "0.01", then "0.02". Because show()
        // clears the request log, a count of 1 proves that each dialog made exactly one
        // Reward/flow request and received its own amount.
        repeat(3) { i ->
            backend.answer("Reward/flow", """{"hongbao_money":"0.0$i"}""")
            taken = null
            val (popup, binding) = show(0)
            ClickUtils.reset()
            binding.firstIcon.performClick()
            waitFor { taken != null }
            settle()
            assertEquals("0.0$i", taken!!.hongbao_money)
            assertFalse(popup.isShow)
            assertEquals(1, BackendStandIn.requested.count { it == "Reward/flow" })
        }
    }
}
