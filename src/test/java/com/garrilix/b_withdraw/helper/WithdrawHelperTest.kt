/*
 * Checks WithdrawHelper's navigation to the withdraw screen and the ad it shows when the user
 * comes back. The test registers itself on EventBus and collects every RefreshWalkEvent.
 * backFromWithdraw sets the app view model's backFromWithdrawEvent and tells from when the refresh
 * arrives whether the back ad ran. setUp gives each test a new helper and empty storage, and
 * tearDown restores the default config.
 */
package com.garrilix.b_withdraw.helper

import android.app.Activity
import android.os.Looper
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.launcher.ARouter
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.event.RefreshWalkEvent
import com.garrilix.common.utils.CommonUtils
import com.garrilix.common.utils.SingletonHolder
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.AdSdkStandIn
import testing.waitFor
import unnamed.AdSwitchConfig
import unnamed.MmkvStore

@RunWith(RobolectricTestRunner::class)
class WithdrawHelperTest {

    private val refreshes = mutableListOf<RefreshWalkEvent>()

    @Subscribe
    fun onRefresh(event: RefreshWalkEvent) {
        refreshes += event
    }

    @Before
    fun setUp() {
        // The helper is a process singleton; each test has an app (and app view model) of its own.
        SingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(WithdrawHelper, null)
        MmkvStore.clear()
        AdSdkStandIn.reset()
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        // AdSwitchConfig is static, so switches set by one test would otherwise carry into the
        // next.
        AdSwitchConfig.mAppConfigBean = AppConfigBean()
    }

    /** Comes back from the withdraw screen: true when the back ad ran (its refresh comes later). */
    private fun backFromWithdraw(): Boolean {
        // A refresh posted while the value is set means no ad ran, and the method returns false.
        // Otherwise it waits for the refresh that follows the ad and returns true.
        val before = refreshes.size
        getAppViewModel().backFromWithdrawEvent.value = true
        if (refreshes.size > before) return false
        waitFor { refreshes.size > before }
        return true
    }

    @Test
    fun opensTheWithdrawScreenAndShowsTheBackAdOncePerDateUnderSwitch57() {
        AdSwitchConfig.mAppConfigBean = Gson().fromJson("""{"switches":[57]}""", AppConfigBean::class.java)
        val activity = Robolectric.setupActivity(Activity::class.java)
        WithdrawHelper.getInstance().navigate(activity, bundleOf("from" to "qp", "POSITION" to 3), closeFlag = true)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(InnerSplashActivity::class.java.name, intent.component!!.className)
        assertEquals(3, intent.getIntExtra("POSITION", 0))
        assertEquals("qp", intent.getStringExtra("from"))

        // Under switch 57 the first return shows the ad and stores today's date. A second return
        // on the same day shows none, and an older stored date lets the ad show again.
        assertTrue(backFromWithdraw())
        assertEquals(CommonUtils.getCurrentDate(), MmkvStore.getString("KEY_BACK_FROM_WITHDRAW"))
        assertFalse(backFromWithdraw())
        MmkvStore.putString("KEY_BACK_FROM_WITHDRAW", "2000-01-01")
        assertTrue(backFromWithdraw())

        AdSwitchConfig.mAppConfigBean = AppConfigBean()
        // Without switch 57 the ad runs even though today's date is already stored.
        assertTrue(backFromWithdraw())
    }

    @Test
    fun theBScreenGoesThroughItsRoute() {
        ARouter.openDebug()
        val activity = Robolectric.setupActivity(Activity::class.java)
        // The B screen goes through ARouter rather than a direct intent: no activity is started,
        // and with debug on a toast names the route.
        WithdrawHelper.getInstance().navigate(activity, null, isStartB = true)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("/b_walk_feed/AtmWithDrawActivity"))
    }
}
