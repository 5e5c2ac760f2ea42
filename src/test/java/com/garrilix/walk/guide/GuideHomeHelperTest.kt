/*
 * Runs the home step page under Robolectric and checks which dialogs and guides GuideHomeHelper
 * shows, in what order, and what their buttons do. newUser serves a new user's app config;
 * openStepPage then starts NewHomeStepFragment and keeps its controller so tearDown can destroy
 * it. The test registers itself on EventBus to collect refresh events and the indexes of guides
 * that start. awaitPopup waits until the top popup has the wanted type. Stored MmkvStore flags and
 * failing or null backend answers decide which dialogs are skipped.
 */
package com.garrilix.walk.guide

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.event.GuideShownEvent
import com.garrilix.common.event.RefreshWalkEvent
import com.garrilix.common.utils.SingletonHolder
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.dialog.RandomTxDialog
import com.garrilix.walk.dialogk.KNewSignInTaskDialog
import com.garrilix.walk.dialogk.KNewTxSuccessDialog
import com.garrilix.walk.dialogk.KNewUserRedPacketDialog
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.home.view.binder.NewMainStepItemViewBinder
import com.google.gson.Gson
import com.lxj.xpopup.core.BasePopupView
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import standin.AdSdkStandIn
import testing.Backend
import testing.openedController
import testing.pass
import testing.tap
import testing.topPopup
import testing.waitFor
import unnamed.AdSwitchConfig
import unnamed.EventTracker
import unnamed.MmkvStore

@RunWith(RobolectricTestRunner::class)
class GuideHomeHelperTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Built on first use, so a test that never serves anything creates no Backend.
     */
    private val backend by lazy { Backend(folder) }
    private val refreshes = mutableListOf<RefreshWalkEvent>()
    /**
     * Controllers of the opened pages, kept so tearDown can destroy them.
     */
    private val pages = mutableListOf<ActivityController<*>>()

    private val guidesShown = mutableListOf<Int>()

    @Subscribe
    fun onRefresh(event: RefreshWalkEvent) {
        refreshes += event
    }

    @Subscribe
    fun onGuide(event: HomeGuideEvent) {
        // Only START events are kept, so each guide is counted once, when it begins.
        if (event.status == HomeGuideEvent.Status.START) guidesShown += event.index
    }

    /** The helper is a process singleton; each test (or dialog of a test) gets its own. */
    private fun freshHelper() =
        SingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(GuideHomeHelper, null)

    @Before
    fun setUp() {
        freshHelper()
        MmkvStore.clear()
        AdSdkStandIn.reset()
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        // Destroyed pages leave the event bus, so they don't answer the next test's events.
        pages.forEach { it.pause().stop().destroy() }
        EventBus.getDefault().unregister(this)
    }

    /** A new user's config from the server; the claim plays no video. */
    private fun newUser() {
        backend.answer("Config/app", """{"is_view_nuser_red":1,"nuser_double_red_packet":1,"userData":{"isNew":1}}""")
        AdSwitchConfig.refresh()
        // The refresh completes later, so the test waits until the new user's config is in place.
        waitFor { AdSwitchConfig.mAppConfigBean.userData?.isNew == 1 }
    }

    private fun openStepPage(): Activity {
        val host = Robolectric.setupActivity(Activity::class.java)
        BaseReplaceFragmentActivity.start(NewHomeStepFragment(), host)
        // openedController returns the started screen's controller, which is kept in pages before
        // its activity is returned.
        return openedController(host).also { pages += it }.get()
    }

    private fun Activity.popup(): BasePopupView? = topPopup(this)

    private inline fun <reified T> Activity.awaitPopup(): BasePopupView {
        // Waits until the top popup is a T, so any dialog shown before it must already be closed.
        waitFor { popup() is T }
        return popup()!!
    }

    private fun BasePopupView.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun newUserSeesTheHomeDialogsInOrder() {
        newUser()
        // Sign-in data with day 1 as today and Alipay bound gives the sign-in dialog something to
        // show.
        backend.answer("Sign/home", """{"bind_ali":true,"daily_gold":[{"day":1,"is_today":true,"money":"0.30","type":"1"}]}""")
        MmkvStore.putBoolean("KEY_WALK_MAIN_SHOW_GUIDE", true)
        val activity = openStepPage()
        pass(400)
        // The red packet comes first; closing it tracks its show event and clears newConfig.
        activity.awaitPopup<KNewUserRedPacketDialog>().click(R.id.redCloseIv)
        assertTrue("count_show_new_user_red" in EventTracker.events)
        assertFalse(AdSwitchConfig.mAppConfigBean.newConfig)
        // The sign-in dialog follows, then the limited activity dialog, whose close stores
        // KEY_WALK_HOME_SHOW_GUIDE.
        activity.awaitPopup<KNewSignInTaskDialog>().click(R.id.closeIv)
        activity.awaitPopup<LimitedActivityDialog>().click(R.id.limitedCloseIv)
        assertTrue(MmkvStore.getBoolean("KEY_WALK_HOME_SHOW_GUIDE", false))
        // The random payout dialog comes last, and SHOW_RANDOM_TX_DIALOG_COUNT records one
        // showing.
        activity.awaitPopup<RandomTxDialog>()
        assertEquals(1, MmkvStore.getInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0))
    }

    @Test
    fun confirmingTheLimitedActivityRunsTheMainGuidesOverTheStepPage() {
        newUser()
        // Failing sign-in data and a stored KEY_NEW_USER_RED skip the first two dialogs, so the
        // limited activity dialog opens first.
        backend.fail("Sign/home", "无签到")
        MmkvStore.putBoolean("KEY_NEW_USER_RED", true)
        GuideMainUtils.isShowingGuide = false
        // The step state is set to position 0 and unfinished before the page opens, for the guide
        // over the step tile.
        NewMainStepItemViewBinder.stepState.apply { position = 0; isFinished = false }
        val activity = openStepPage()
        activity.awaitPopup<LimitedActivityDialog>().click(R.id.limitedCloseIv)
        val decor = activity.window.decorView as ViewGroup
        // Each call first lets pending work run, then takes the decor view's last child, which is
        // the guide overlay on top.
        val mask = { pass(0); decor.getChildAt(decor.childCount - 1) }
        // Guide 3 over the step's tile, then the idiom and the video task guides, a tap each.
        tap(mask(), activity.findViewById(R.id.task_lay_left_top))
        assertTrue(MmkvStore.getBoolean("KEY_WALK_MAIN_GUIDE_3", false))
        tap(mask(), null)
        tap(mask(), null)
        // Three guides started, with indexes 1 to 3, and afterwards the main guide flags are all
        // off.
        assertEquals(listOf(1, 2, 3), guidesShown)
        assertFalse(GuideMainUtils.isShowingGuide || GuideMainUtils.isWalkMainGuideNeeded)

        // Seen guides are skipped on to the forced withdraw, whose target opens the withdraw.
        EventBus.getDefault().post(GuideShownEvent(true))
        tap(mask(), activity.findViewById(R.id.money_withdraw_lay))
        assertEquals(listOf(1, 2, 3, 4), guidesShown)
        // Tapping that guide's target opens InnerSplashActivity, the screen
        // WithdrawHelper.navigate starts.
        assertEquals(InnerSplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun storedFlagsAndMissingSignInDataSkipTheirDialogs() {
        newUser()
        backend.fail("Sign/home", "无签到")
        MmkvStore.putBoolean("KEY_NEW_USER_RED", true)
        MmkvStore.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
        val activity = openStepPage()
        // One refresh arrives while the page opens.
        assertEquals(1, refreshes.size)
        activity.awaitPopup<RandomTxDialog>()
        // The red packet was skipped, so its show was never tracked.
        assertFalse("count_show_new_user_red" in EventTracker.events)
    }

    @Test
    fun claimingTheRedPacketRefreshesOnFailureAndOpensTheResultOnSuccess() {
        newUser()
        backend.fail("Reward/newUser", "领取失败")
        backend.answer("Sign/home", "null")
        val activity = openStepPage()
        pass(400)
        val red = activity.awaitPopup<KNewUserRedPacketDialog>()
        red.click(R.id.redOpenTv)
        // A failed claim posts a refresh, keeps the dialog open and leaves KEY_NEW_USER_RED unset.
        waitFor { refreshes.isNotEmpty() }
        assertTrue(red.isShow)
        assertFalse(MmkvStore.getBoolean("KEY_NEW_USER_RED", false))

        // Deleting the .error file lifts the failure, so the answer below is served.
        java.io.File(folder.root, "Reward/newUser.error").delete()
        backend.answer("Reward/newUser", """{"money":"0.50"}""")
        red.click(R.id.redOpenTv)
        waitFor { !red.isShow }
        // A successful claim closes the dialog, stores the flag and opens the reward result screen
        // with from_type_reward_result = 1 in its arguments.
        assertTrue(MmkvStore.getBoolean("KEY_NEW_USER_RED", false))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BaseReplaceFragmentActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getBundleExtra("arguments")!!.getInt("from_type_reward_result"))
    }

    @Test
    fun limitedActivitySignupFailsAndRulesNeedALink() {
        val activity = Robolectric.setupActivity(Activity::class.java)
        backend.answer("chuangguan/baoming", """{"bm_is_success":"0"}""")
        // The dialog is shown directly from the helper, without a step page, with null as its
        // argument.
        GuideHomeHelper.getInstance(activity).showLimitedActivityDialog(null)
        val dialog = activity.awaitPopup<LimitedActivityDialog>()
        dialog.click(R.id.limitedRulesTv)
        // With no rules link, the rules button only shows a toast.
        assertEquals("暂无链接", ShadowToast.getTextOfLatestToast())
        dialog.click(R.id.limitedSignupTv)
        // Signing up stores KEY_WALK_HOME_SHOW_GUIDE before the reply arrives. bm_is_success "0"
        // then brings the failure toast and opens nothing.
        assertTrue(MmkvStore.getBoolean("KEY_WALK_HOME_SHOW_GUIDE", false))
        waitFor { ShadowToast.getTextOfLatestToast() == "报名失败!" }
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun signInWithdrawsOnlyWithAlipayBoundAndShowsThePayment() {
        val activity = Robolectric.setupActivity(Activity::class.java)
        val heard = mutableListOf<Int>()
        // Each run uses a new helper, shows the sign-in dialog for day 1 and taps sign-in; the
        // values the callback receives go to heard.
        val signIn = { bound: Boolean ->
            freshHelper()
            val bean = """{"bind_ali":$bound,"daily_gold":[{"day":1,"is_today":true,"money":"0.30","type":"1"}]}"""
            GuideHomeHelper.getInstance(activity).showSignInDialog(Gson().fromJson(bean, SignInDataHomeBean::class.java)) { heard += it }
            activity.awaitPopup<KNewSignInTaskDialog>().click(R.id.signInBtn)
        }
        // Without Alipay bound, the callback gets 1 straight away.
        signIn(false)
        assertEquals(listOf(1), heard)

        backend.fail("Withdraw/signIn", "提现失败")
        // With Alipay bound but the payout failing, the callback gets 1 once the request has
        // failed.
        signIn(true)
        waitFor { heard.size == 2 }
        assertEquals(1, heard[1])

        java.io.File(folder.root, "Withdraw/signIn.error").delete()
        backend.answer("Withdraw/signIn", """{"money":"0.30"}""")
        signIn(true)
        // With the payout answered, the success dialog shows +0.30, and closing it reports 0.
        val paid = activity.awaitPopup<KNewTxSuccessDialog>()
        assertEquals("+0.30", paid.findViewById<TextView>(R.id.moneyTv).text.toString())
        paid.click(R.id.close_btn)
        assertEquals(listOf(1, 1, 0), heard)
    }
}
