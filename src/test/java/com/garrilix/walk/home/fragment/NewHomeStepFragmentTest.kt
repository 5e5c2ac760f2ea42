/*
 * Opens NewHomeStepFragment through BaseReplaceFragmentActivity in Robolectric, with Backend
 * answering or failing named requests from files in a temporary folder. setUp clears the cached
 * GuideHomeHelper by reflection, MmkvStore and AdSdkStandIn, then stores the home guide flag and
 * fails the sign request, so the home dialog sequence stops at the random withdraw. Tests click
 * ids in whatever popup is on top, or else in the fragment, and use waitFor and pass to advance
 * time until a state is reached. tearDown destroys every opened page and resets the shared app
 * config. The tests cover the energy claim, the once-a-day step ad, both withdraw paths and two
 * simpler pages.
 */
package com.garrilix.walk.home.fragment

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.utils.DateUtil
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.common.utils.SingletonHolder
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogHomeRtaWithdrawBinding
import com.garrilix.walk.dialog.HomeRtaWithdrawDialog
import com.garrilix.walk.dialog.RandomTxDialog
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.google.gson.Gson
import com.lxj.xpopup.core.BasePopupView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import standin.BackendStandIn
import testing.Backend
import testing.openedController
import testing.pass
import testing.topPopup
import testing.waitFor
import unnamed.AdSwitchConfig
import unnamed.EventTracker
import unnamed.MmkvStore

@RunWith(RobolectricTestRunner::class)
class NewHomeStepFragmentTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Lazy, so Backend is only built when setUp first touches it. By then the TemporaryFolder rule
     * has created its folder, which is not yet the case while fields are initialised.
     */
    private val backend by lazy { Backend(folder) }
    private lateinit var activity: AppCompatActivity
    private lateinit var fragment: NewHomeStepFragment
    /**
     * Every opened controller, so tearDown can take each one down.
     */
    private val pages = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        // SingletonHolder caches its value in the private field instance. Nulling it on
        // GuideHomeHelper makes each test get a fresh helper instead of one left over from an
        // earlier test.
        SingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(GuideHomeHelper, null)
        MmkvStore.clear()
        AdSdkStandIn.reset()
        // No sign-in days and no limited activity: the home dialogs end at the random withdraw.
        MmkvStore.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
        backend.fail("Sign/home", "无签到")
    }

    @After
    fun tearDown() {
        // Destroyed pages leave the event bus, so they don't answer the next test's events.
        pages.forEach { it.pause().stop().destroy() }
        // Tests replace mAppConfigBean, and it is shared, so a default bean is restored for the
        // next test.
        AdSwitchConfig.mAppConfigBean = AppConfigBean()
    }

    /** Opens [fragment] the way the app opens its pages. */
    private fun open(page: androidx.fragment.app.Fragment): AppCompatActivity {
        // start only asks the plain host to launch BaseReplaceFragmentActivity with the page.
        // openedController builds the activity that start asked for, and it is kept for teardown.
        val host = Robolectric.setupActivity(Activity::class.java)
        BaseReplaceFragmentActivity.start(page, host)
        return openedController(host).also { pages += it }.get()
    }

    private fun openStepPage() {
        activity = open(NewHomeStepFragment())
        // single() also asserts that the page is the only fragment in the host.
        fragment = activity.supportFragmentManager.fragments.single() as NewHomeStepFragment
    }

    private fun popup(): BasePopupView? = topPopup(activity)

    /**
     * The top popup is searched first and the page second. This lets one helper click either a
     * dialog button or a page button, and it throws if neither has the id.
     */
    private fun click(id: Int) = (popup()?.findViewById(id) ?: fragment.requireView().findViewById<View>(id)).performClick()

    @Test
    fun takingFreeEnergyShowsTheStepAdThenSetsState2AndUpdatesTheSteps() {
        // An empty object counts as a successful energy claim.
        backend.answer("getuserlive", "{}")
        openStepPage()
        fragment.updateStepCount(1234)
        click(R.id.energy_take_tv)
        val dialog = popup() as EnergyOverDialog
        click(R.id.tv_energy_take)
        // On success, state 2 closes the dialog, shows a toast, shows the step count set at 1234
        // as "1234步", stores today's date in KEY_STEP_CHAPING, clears the first-time flag and
        // tracks count_show_cp.
        waitFor { fragment.getState() == 2 }
        assertFalse(dialog.isShow)
        assertEquals("免费领能量成功！", ShadowToast.getTextOfLatestToast())
        assertEquals("1234步", fragment.requireView().findViewById<TextView>(R.id.step_count_tv).text.toString())
        assertEquals(DateUtil.getCurrentDate(), MmkvStore.getString("KEY_STEP_CHAPING", ""))
        assertFalse(MmkvStore.getBoolean("KEY_STEP_CHAPING_FIRST", true))
        assertTrue("count_show_cp" in EventTracker.events)
    }

    @Test
    fun failedEnergyLeavesTheStateAndTheStepAdShowsOnceADay() {
        backend.fail("getuserlive", "能量不足")
        // The step ad is marked as already shown today and past its first time, and the tracker is
        // emptied, so any count_show_cp seen below would be new.
        MmkvStore.putBoolean("KEY_STEP_CHAPING_FIRST", false)
        MmkvStore.putString("KEY_STEP_CHAPING", DateUtil.getCurrentDate())
        EventTracker.events.clear()
        openStepPage()
        click(R.id.energy_take_tv)
        val dialog = popup() as EnergyOverDialog
        click(R.id.tv_energy_take)
        // The request has left. pass(500) gives the failure time to come back before checking that
        // nothing changed.
        waitFor { BackendStandIn.requested.any { "getuserlive" in it } }
        pass(500)
        assertEquals(0, fragment.getState())
        assertTrue(dialog.isShow)
        assertFalse("count_show_cp" in EventTracker.events)
    }

    @Test
    fun withdrawOffersTheRtaWhileDueElseTheAdOpensTheWithdraw() {
        // rta_money matches the 0.30 that Withdraw/target returns, which makes the RTA dialog due.
        // The random withdraw fails.
        AdSwitchConfig.mAppConfigBean = Gson().fromJson("""{"rta_money":"0.30"}""", AppConfigBean::class.java)
        backend.fail("Withdraw/random", "已提现")
        backend.answer("Withdraw/target", """{"money":"0.30"}""")
        openStepPage()

        // The home dialogs ended at the random withdraw: its claim asks and is pending on failure
        // too; its close clears the pending 500 ms later.
        waitFor { popup() is RandomTxDialog }
        click(R.id.randomTxBtn)
        // The claim leaves the random withdraw pending even though it failed. Calling the listener
        // with 0 as the close, then passing 500 ms, clears the pending flag.
        waitFor { NewHomeStepFragment.isRandomTxPending(fragment) }
        RandomTxClickListener(fragment).invoke(0)
        pass(500)
        assertFalse(NewHomeStepFragment.isRandomTxPending(fragment))

        click(R.id.money_withdraw_lay)
        val rta = popup() as HomeRtaWithdrawDialog
        // Advances the clock before reading the dialog's binding, which the code requires to be
        // non-null.
        pass(1)
        DataBindingUtil.getBinding<DialogHomeRtaWithdrawBinding>(rta.popupImplView)!!.titleText.performClick()
        // Clicking the RTA title leads the page to state 2.
        waitFor { fragment.getState() == 2 }

        // With rta_is_tx set, the withdraw click shows no RTA dialog. It sets the qp pending flag
        // and starts InnerSplashActivity.
        AdSwitchConfig.mAppConfigBean.setRta_is_tx(true)
        click(R.id.money_withdraw_lay)
        waitFor { NewHomeStepFragment.isQpPending(fragment) }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(InnerSplashActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun emptyAndDrawVideoPagesShow() {
        val empty = open(EmptyFragment())
        assertNotNull(empty.findViewById(R.id.empty_root))
        val video = open(NewDrawVideoFragment())
        assertNotNull(video.findViewById(R.id.draw_video_container))
        // The draw video page keeps the screen on through its window flags.
        assertTrue(video.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    }
}
