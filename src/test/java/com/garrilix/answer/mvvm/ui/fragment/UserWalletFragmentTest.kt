/*
 * Drives the wallet fragment under Robolectric against served backend answers and checks what it
 * shows, which toasts and dialogs appear, and which requests each withdraw path sends. setUp
 * serves the Withdraw/cycgtx reply and sets the QuickLogin values. open then serves a
 * Withdraw/cgtxym wallet built from rule objects, starts the fragment inside a
 * BaseReplaceFragmentActivity and waits for the list's first row. click taps a row's status button
 * and idles the main looper. BackendStandIn.requested records request paths in order and is
 * cleared in setUp, so each test can assert its whole request sequence.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.Manifest.permission.READ_PHONE_NUMBERS
import android.Manifest.permission.READ_PHONE_STATE
import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.netease.nis.captcha.Captcha
import com.netease.nis.quicklogin.QuickLogin
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.AdSdkStandIn
import standin.AlipayStandIn
import standin.BackendStandIn
import standin.WeChatStandIn
import testing.Backend
import testing.opened
import testing.settle
import testing.waitFor
import unnamed.MmkvStore
import unnamed.QuickLoginHelper

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class UserWalletFragmentTest {

    /**
     * JUnit makes a new folder for each test, so the Backend built on it in setUp starts from an
     * empty folder every time.
     */
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var backend: Backend
    private lateinit var host: Activity
    private lateinit var screen: BaseReplaceFragmentActivity
    /**
     * Looked up on every use rather than stored, so it always reads the fragment the screen holds
     * now; single() throws unless the screen holds exactly one fragment.
     */
    private val fragment get() = screen.supportFragmentManager.fragments.single() as UserWalletFragment

    @Before
    fun setUp() {
        backend = Backend(folder)
        MmkvStore.clear()
        ClickUtils.reset()
        // Cleared so the request lists asserted at the end of each test hold only that test's
        // calls, in the order they were sent.
        BackendStandIn.requested.clear()
        // Phone permissions are granted up front for the quick-login check that rows with
        // is_verify_phone = 1 lead to.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_NUMBERS, READ_PHONE_STATE)
        // QuickLogin returns these values to the phone check; the failing quick-login test clears
        // token so that a tap sends no request, and tearDown nulls all three.
        QuickLogin.mobileNumber = "138****0000"
        QuickLogin.token = "yd-token"
        QuickLogin.accessCode = "access"
        // Every test's withdraw reads this reply: its money and withdraw_tips are what the result
        // dialog shows, as "0.1元" and the tips text in the first test.
        backend.answer("Withdraw/cycgtx", """{"money":"0.1","withdraw_tips_title":"提现成功","withdraw_tips":"两小时内到账"}""")
    }

    @After
    fun tearDown() {
        // The screen is never destroyed here: its subscriptions go, so later tests' events miss it.
        if (::screen.isInitialized) EventBus.getDefault().unregister(fragment)
        // The quick-login helper is a process singleton that stays prefetched.
        QuickLoginHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Static values set in setUp and in the tests are nulled here so the next test starts with
        // none of them.
        QuickLogin.mobileNumber = null; QuickLogin.token = null; QuickLogin.accessCode = null
        Captcha.validateAnswer = null
        AlipayStandIn.authCode = null
        WeChatStandIn.authCode = null
    }

    /** Opens the wallet on a served wallet whose rules are [rules] (JSON objects). */
    private fun open(bindZfb: Boolean, bindWx: Boolean, vararg rules: String, lives: String = "\"lives\":1") {
        // rules are joined with the default ", " separator into a JSON array, so two rule objects
        // become [{...}, {...}]. lives is pasted in as a raw JSON fragment, which lets a test swap
        // in several fields at once, as the energy test does with lives 0 plus video_day_num and
        // is_need_live_video.
        backend.answer("Withdraw/cgtxym", """{"money":"1.00","bind_wx":$bindWx,"bind_zfb":$bindZfb,$lives,
            "level_withdraw":{"title":"新人提现","desc":"答题赚提现","rule_list":[${rules.joinToString()}]}}""")
        // The plain Activity only hosts the start call; opened(host) returns the
        // BaseReplaceFragmentActivity that the call launched.
        host = Robolectric.setupActivity(Activity::class.java)
        BaseReplaceFragmentActivity.start(UserWalletFragment(), host)
        screen = opened(host)
        // Waiting for the first row's view holder puts the served rules in the list before any
        // test taps a row.
        waitFor { fragment.mDatabind.rv.findViewHolderForAdapterPosition(0) != null }
    }

    /**
     * With status 1 the row's button reads "去答题" and opens AnswerIdiomNewFragment, while the
     * default 2 makes a tap withdraw. phone = 1 and captcha = true add the Yidun phone check and
     * the captcha to that withdraw. withdraw_id and captcha_id are the same in every rule.
     */
    private fun rule(money: String, status: Int = 2, phone: Int = 0, captcha: Boolean = false) =
        """{"withdraw_id":7,"money":"$money","withdraw_status":$status,"is_verify_phone":$phone,
            "is_verify_captcha":$captcha,"captcha_id":"cid","verify_mode":"MODE_CAPTCHA"}"""

    /**
     * ClickUtils is reset before each tap, as in setUp, so every tap within one test starts from
     * the same ClickUtils state.
     */
    private fun click(row: Int) {
        ClickUtils.reset()
        fragment.mDatabind.rv.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<TextView>(R.id.stv_status_btn).performClick()
        // Runs the work the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Null when no toast has been shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * Null while no view with this id is in the screen's view tree, which the tests use to tell
     * whether the withdraw result dialog has appeared.
     */
    private fun shown(id: Int) = screen.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun showsTheWalletAndWithdrawsThroughAlipayPhoneCheckAndCaptcha() {
        backend.answer("AliPay/authStr", """{"auth_str":"signed"}""")
        backend.answer("AliPay/userAuth", "{}")
        backend.answer("Yidun/oneclick", "{}")
        backend.answer("Yidun/verify", """{"result":true}""")
        AlipayStandIn.authCode = "ali"
        Captcha.validateAnswer = "passed"
        // Alipay is unbound and WeChat is bound. Row 0 (status 1) is the answer task, and row 1 is
        // a withdraw behind both the phone check and the captcha.
        open(false, true, rule("0.1", status = 1), rule("0.1", phone = 1, captcha = true))
        assertEquals("1.00", fragment.mDatabind.tvMoney.text.toString())
        assertEquals("新人提现", fragment.mDatabind.tvLevelTitle.text.toString())
        assertEquals("去答题", fragment.mDatabind.rv.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.stv_status_btn).text.toString())

        click(0)
        // The status-1 row starts a screen whose "fragment" extra names AnswerIdiomNewFragment.
        assertEquals(AnswerIdiomNewFragment::class.java.name, shadowOf(screen).nextStartedActivity.getStringExtra("fragment"))

        click(1)
        waitFor { shown(R.id.tv_account_money) != null }
        // Even with WeChat bound, the 0.1 withdraw binds Alipay first and pays out to Alipay.
        assertEquals("0.1元", shown(R.id.tv_account_money))
        assertEquals("已提现到支付宝", shown(R.id.tv_account_type))
        assertEquals("两小时内到账", shown(R.id.tv_account_tips))
        // Eight requests in this order: the wallet load, the two Alipay binding calls, the phone
        // check, a first withdraw, the captcha verify, the withdraw again, and a wallet reload.
        waitFor { BackendStandIn.requested.size == 8 }
        assertEquals(listOf("Withdraw/cgtxym", "AliPay/authStr", "AliPay/userAuth", "Yidun/oneclick", "Withdraw/cycgtx",
            "Yidun/verify", "Withdraw/cycgtx", "Withdraw/cgtxym"), BackendStandIn.requested)
    }

    @Test
    fun refusesTooSmallABalanceAndAsksForTheMissingBinding() {
        backend.answer("AliPay/authStr", """{"auth_str":"signed"}""")
        backend.answer("Users/bindwx", "{}")
        // Neither account is bound and the wallet holds 1.00, so the 5 row is refused with a
        // balance toast.
        open(false, false, rule("5"), rule("0.1"), rule("0.5"))
        click(0)
        assertEquals("账户余额不足\n无法提现", toast())
        // The 0.1 row goes through Alipay: AliPay/authStr is answered but AlipayStandIn has no
        // auth code, so binding ends in a failure toast.
        click(1)
        waitFor { toast() == "绑定支付宝失败，请稍后再试！" }
        // The 0.5 row goes through WeChat, which has no auth code yet, so binding fails.
        click(2)
        assertEquals("绑定微信失败", toast())

        WeChatStandIn.authCode = "wx"
        // Once WeChat has a code, Users/bindwx is answered and the withdraw pays out to WeChat.
        click(2)
        waitFor { shown(R.id.tv_account_type) != null }
        assertEquals("已提现到微信", shown(R.id.tv_account_type))
        // Six requests: the failed Alipay attempt sent only authStr, and the failed WeChat attempt
        // sent nothing.
        waitFor { BackendStandIn.requested.size == 6 }
        assertEquals(listOf("Withdraw/cgtxym", "AliPay/authStr", "Users/bindwx", "Withdraw/cycgtx", "Withdraw/cycgtx",
            "Withdraw/cgtxym"), BackendStandIn.requested)
    }

    @Test
    fun withNeitherAccountBoundAnAlipayWithdrawGoesToAlipay() {
        backend.answer("AliPay/authStr", """{"auth_str":"signed"}""")
        backend.answer("AliPay/userAuth", "{}")
        AlipayStandIn.authCode = "ali"
        // With neither account bound, a 0.1 row still goes to Alipay.
        open(false, false, rule("0.1"))
        click(0)
        waitFor { shown(R.id.tv_account_type) != null }
        assertEquals("已提现到支付宝", shown(R.id.tv_account_type))
    }

    @Test
    fun theEnergyDialogsVideoTakesTheLivesOnlyOnceRewarded() {
        backend.answer("getuserlive", "{}")
        // No lives are left and one video is allowed per day, so tapping the status-1 row opens
        // the energy dialog instead of the answer screen.
        open(true, true, rule("0.1", status = 1), lives = """"lives":0,"video_day_num":1,"is_need_live_video":1""")
        AdSdkStandIn.reset()
        // While the ad doesn't load, tapping the take button must neither request getuserlive nor
        // close the dialog.
        AdSdkStandIn.loads = false
        click(0)
        val take = screen.findViewById<TextView>(R.id.tv_energy_take)
        assertEquals("看视频领体力", take.text.toString())
        take.performClick()
        settle()
        assertFalse("getuserlive" in BackendStandIn.requested)
        assertTrue(take.isShown)

        // Once the ad loads, getuserlive is requested and the take button is no longer shown.
        AdSdkStandIn.loads = true
        take.performClick()
        waitFor { "getuserlive" in BackendStandIn.requested && !take.isShown }
    }

    @Test
    fun aFailingQuickLoginOrCaptchaStopsTheWithdraw() {
        open(true, true, rule("0.1", phone = 1, captcha = true))
        // With no token the first tap sends no request: the final list holds only the two
        // Yidun/oneclick calls from the next two taps.
        QuickLogin.token = null
        click(0)
        backend.fail("Yidun/oneclick", "号码不符")
        QuickLogin.token = "yd-token"
        click(0)
        // A failed phone check is reported as false on verifyPhoneLiveData.
        waitFor { fragment.mViewModel.verifyPhoneLiveData.value == false }

        backend.answer("Yidun/oneclick", "{}")
        click(0)
        // The first pass answers before the captcha shows (and closes unpassed).
        waitFor { toast() == "手机号认证成功" && fragment.mViewModel.withdrawResultLive.value != null }
        // errRecord answers that the captcha limit was reached, and its captcha_verify_out_text is
        // what the next tap's toast shows.
        backend.answer("Yidun/errRecord", """{"captcha_verify_out":true,"captcha_verify_out_text":"验证次数过多"}""")
        Captcha.validateAnswer = ""
        click(0)
        waitFor { toast() == "验证次数过多" }
        assertEquals(listOf("Withdraw/cgtxym", "Yidun/oneclick", "Yidun/oneclick", "Withdraw/cycgtx", "Withdraw/cycgtx",
            "Yidun/errRecord"), BackendStandIn.requested)
        // No withdraw result dialog appears once the withdraw is stopped.
        assertEquals(null, shown(R.id.tv_account_type))
    }
}
