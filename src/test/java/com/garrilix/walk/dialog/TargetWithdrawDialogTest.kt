/*
 * Shows TargetWithdrawDialog the way its callers do and drives its withdraw button against served
 * backend answers. The configured rta_money sets the amount shown. A successful Withdraw/target
 * payout hands the amount to the callback given to show, which the test keeps in paid, and closes
 * the dialog. With is_show_zfb_sign_in set, the dialog binds Alipay before paying, and every
 * failure leaves it open with a toast.
 */
package com.garrilix.walk.dialog

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogHomeRtaWithdrawBinding
import com.garrilix.walk.databinding.DialogTargetWithdrawBinding
import com.google.gson.Gson
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.AlipayStandIn
import testing.Backend
import testing.topPopup
import testing.waitFor
import unnamed.AdSwitchConfig

@RunWith(RobolectricTestRunner::class)
class TargetWithdrawDialogTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Created on first use; JUnit makes a new test object for each test, so each test gets its own
     * activity.
     */
    private val activity by lazy { Robolectric.setupActivity(Activity::class.java) }
    /**
     * Set by the dialog's success callback, so it stays null unless a payout succeeds.
     */
    private var paid: String? = null

    @After
    fun tearDown() {
        AdSwitchConfig.mAppConfigBean = AppConfigBean()
        AlipayStandIn.authCode = null
    }

    private fun config(json: String) {
        AdSwitchConfig.mAppConfigBean = Gson().fromJson(json, AppConfigBean::class.java)
    }

    /** Shows the dialog as its callers do and returns it once its bindings ran. */
    private fun show(): CenterPopupView {
        TargetWithdrawDialog.show(activity, { paid = it }, {})
        shadowOf(Looper.getMainLooper()).idle()
        // Idling lets the popup attach and run its bindings before the top popup is read.
        return topPopup(activity) as CenterPopupView
    }

    private fun BasePopupView.withdraw() {
        // ClickUtils is reset before each tap, since several taps on the same button follow one
        // another within a test.
        ClickUtils.reset()
        DataBindingUtil.getBinding<DialogTargetWithdrawBinding>(popupImplView)!!.btnWithdraw.performClick()
    }

    @Test
    fun showsTheConfiguredAmountAndPaysOut() {
        config("""{"rta_money":"1.50"}""")
        Backend(folder).answer("Withdraw/target", """{"money":"1.50"}""")
        val popup = show()
        assertEquals("1.50元", popup.findViewById<TextView>(R.id.tv_money)!!.text.toString())

        popup.withdraw()
        waitFor { paid != null }
        assertEquals("1.50", paid)
        assertEquals("支付宝成功打款1.50元", ShadowToast.getTextOfLatestToast())
        assertFalse(popup.isShow)
    }

    @Test
    fun bindsAlipayFirstAndStaysOpenWhenBindingOrPayoutFails() {
        config("""{"rta_money":"1.50","is_show_zfb_sign_in":true}""")
        val backend = Backend(folder)
        backend.answer("AliPay/authStr", """{"auth_str":"signed"}""")
        val popup = show()

        AlipayStandIn.authCode = null
        popup.withdraw()
        waitFor { ShadowToast.getTextOfLatestToast() == "未授权成功，提现失败" }

        AlipayStandIn.authCode = "code-1"
        backend.fail("AliPay/userAuth", "授权码无效")
        popup.withdraw()
        // The toast text matches the previous one, so only the count shows that the failed
        // AliPay/userAuth produced a second toast.
        waitFor { ShadowToast.shownToastCount() == 2 }
        assertEquals("未授权成功，提现失败", ShadowToast.getTextOfLatestToast())

        // backend.fail keeps its error in a .error file next to the path; deleting that file lets
        // the answer below be served.
        folder.root.resolve("AliPay/userAuth.error").delete()
        backend.answer("AliPay/userAuth", "null")
        backend.fail("Withdraw/target", "余额不足")
        popup.withdraw()
        waitFor { ShadowToast.getTextOfLatestToast() == "支付宝打款失败，请重试" }
        // A successful bind clears is_show_zfb_sign_in in the shared config, even though the
        // payout that follows fails.
        assertFalse(AdSwitchConfig.mAppConfigBean.isIs_show_zfb_sign_in)
        assertNull(paid)
        assertTrue(popup.isShow)

        var result: Boolean? = null
        // HomeRtaWithdrawDialog is tapped while Withdraw/target is still set to fail; it reports
        // false and closes.
        val rta = HomeRtaWithdrawDialog(activity, { result = it }, {})
        DialogUtils.builder(activity).asCustom(rta).show()
        shadowOf(Looper.getMainLooper()).idle()
        DataBindingUtil.getBinding<DialogHomeRtaWithdrawBinding>(rta.popupImplView)!!.titleText.performClick()
        waitFor { result != null }
        assertEquals(false, result)
        assertFalse(rta.isShow)
    }
}
