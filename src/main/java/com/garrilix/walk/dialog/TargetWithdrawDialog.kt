/*
 * Shows a popup with the configured reward amount and a withdraw button that pays out through
 * Alipay. When the config says Alipay still needs binding, the withdraw click binds it first with
 * PayHelper, and its success callback sends the withdraw request. Otherwise the click requests the
 * withdraw at once. The result arrives through the view model's LiveData, observed from onCreate.
 * A non-null result reports the money to withdrawResultListener and dismisses the popup. A null
 * result leaves the popup open for a retry.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.App
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogTargetWithdrawBinding
import com.garrilix.walk.home.model.LoginViewModel
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AdSwitchConfig
import unnamed.EventTracker
import unnamed.PayHelper
import unnamed.PayListener

@SuppressLint("ViewConstructor")
class TargetWithdrawDialog(
    private val mActivity: Activity,
    private val withdrawResultListener: (nick: String) -> Unit,
    private val closeListener: () -> Unit
) : CenterPopupView(mActivity), PayListener {

    /**
     * One per dialog: a shared one would hand its last result to the next dialog as it opens.
     */
    private val vm by lazy {
        LoginViewModel()
    }

    companion object {
        fun show(
            mActivity: Activity,
            withdrawResultListener: (nick: String) -> Unit,
            closeListener: () -> Unit
        ) {
            // Sizes the popup to the full screen width and height before wrapping the listeners in
            // new lambdas.
            DialogUtils.createBuilder(mActivity)
                .maxWidth(ScreenUtils.getScreenWidth(mActivity))
                .maxHeight(ScreenUtils.getScreenHeight(mActivity))
                .asCustom(
                    TargetWithdrawDialog(
                        mActivity,
                        { withdrawResultListener.invoke(it) },
                        { closeListener.invoke() }
                    )
                ).apply {
                    show()
                    onShown(this)
                }
        }

        private fun onShown(bpv: BasePopupView) {
        }
    }

    private var payHelper: PayHelper? = null
    private var binding: DialogTargetWithdrawBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_target_withdraw
    }

    override fun onShow() {
        super.onShow()
        EventTracker.getInstance().track(App.instance, "1yuanpopup-show")
    }

    override fun onCreate() {
        super.onCreate()
        // The binding needs the inflated popupImplView, so it comes after super.onCreate.
        // PayHelper and the click handler are set up before any click can reach them.
        binding = DataBindingUtil.bind<DialogTargetWithdrawBinding>(popupImplView)
        payHelper = PayHelper(mActivity, this)
        binding?.let {
            it.click = ClickHandler()
            // The text always ends in the single character 元, for example "1.50元", or "0.00元" when
            // the config or rta_money is null. The span below covers only that last character:
            // with length 5 it runs from 4 to 5 and sets it to 27 dp.
            val content = "${AdSwitchConfig.mAppConfigBean?.rta_money ?: "0.00"}元"
            val spannable = SpannableString(content)
            val length = spannable.length
            spannable.setSpan(AbsoluteSizeSpan(27, true), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.tvMoney.text = spannable
            it.btnWithdraw.animation = AnimationUtils.loadAnimation(mActivity, R.anim.btn_scale_anim)
        }
        observeWithdrawResult()
    }

    private fun handleWithdrawResult(resultBean: TargetWithdrawResultBean?) {
        // Results can still arrive after the host activity is gone, so they are dropped instead of
        // touching its UI.
        if (mActivity.isDestroyed) return
        if (resultBean != null) {
            EventTracker.getInstance().track(App.instance, "1yuanpopup-withdraw-success")
            AdSwitchConfig.mAppConfigBean.setRta_is_tx(true)
            // The listener gets the money string, or "0.00" when it is missing, before the toast
            // and the dismiss.
            withdrawResultListener.invoke(resultBean.money ?: "0.00")
            ToastHelper.show("支付宝成功打款${resultBean.money ?: "0.00"}元", true)
            dismiss()
        } else {
            // A null result counts as a failed payout. The popup stays open, so the withdraw
            // button can send the request again.
            ToastHelper.show("支付宝打款失败，请重试")
        }
    }

    private fun observeWithdrawResult() {
        // The observer is bound to this popup as lifecycle owner, so it stops delivering along
        // with the popup.
        vm.targetWithdrawResult.observe(this) {
            handleWithdrawResult(it)
        }
    }

    override fun onAlipaySuccess() {
        if (mActivity.isDestroyed) return
        EventTracker.getInstance().track(App.instance, "1yuanpopup-alipay-success")
        // Clearing this flag makes later withdraw clicks skip binding and request the withdraw
        // directly.
        AdSwitchConfig.mAppConfigBean.setIs_show_zfb_sign_in(false)
        ToastHelper.show("绑定支付宝成功")
        // Binding alone pays nothing, so the withdraw is requested here, and its result comes back
        // through the observer.
        vm.requestTargetWithdrawResult()
    }

    override fun onAuthorizeFailed(message: String?) {
        if (mActivity.isDestroyed) return
        // A failed authorization only shows a toast, and no withdraw request is sent.
        ToastHelper.show("未授权成功，提现失败")
    }

    inner class ClickHandler {
        fun onCloseClick() {
            EventTracker.getInstance().track(App.instance, "1yuanpopup-close")
            dismiss()
            // The popup is dismissed before closeListener runs.
            closeListener.invoke()
        }

        fun onWithdrawClick() {
            // Clicks that ClickUtils.isValidClick rejects return before tracking or any request.
            if (!ClickUtils.isValidClick()) return
            EventTracker.getInstance().track(App.instance, "1yuanpopup-withdraw")
            // A null config or a false flag both take the direct request path.
            if (AdSwitchConfig.mAppConfigBean?.isIs_show_zfb_sign_in == true) {
                payHelper?.bindAlipay()
            } else {
                vm.requestTargetWithdrawResult()
            }
        }
    }
}
