/*
 * Shows a popup confirming that a withdrawal arrived, with an icon for the payment channel and the
 * amount, plus a bottom ad unless ads are disabled. The submit button can first offer a next-day
 * sign-in reminder. The first tap saves the reminder and relabels the button, and the next tap
 * closes the popup. Both closing paths invoke callback with 0 and then dismiss.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.App
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.walk.R
import com.garrilix.walk.utils.CalendarRemindUtils

@SuppressLint("ViewConstructor")
class KNewTxSuccessDialog(
    private val activity: Activity,
    private val dataBean: WithdrawResult,
    private val callback: (type: Int) -> Unit) : BaseCenterPopup(activity) {

    /**
     * onCreate overwrites this with the stored reminder state, so a value passed to setChecked
     * before onCreate does not last.
     */
    private var remindChecked = false

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tx_success_new_k
    }

    fun setChecked(newChecked: Boolean) {
        remindChecked = newChecked
    }

    override fun onCreate() {
        super.onCreate()
        loadAd()
        remindChecked = CalendarRemindUtils.isRemind(activity)
        findViewById<ImageView?>(R.id.topIv)?.apply {
            // payType 2 shows the Alipay icon. Any other value shows the WeChat icon.
            if (dataBean.payType == 2) {
                setImageResource(R.mipmap.tx_icon_zfb_blue)
            } else {
                setImageResource(R.mipmap.dialog_icon_wechat_top)
            }
        }
        findViewById<TextView?>(R.id.titleTv)?.apply {
            text = "提现已到账"
        }
        findViewById<TextView?>(R.id.desTv)?.apply {
            text = "详情可在提现明细中查看"
        }
        findViewById<TextView?>(R.id.moneyTv)?.apply {
            // The amount string gets a plus sign, for example "0.30" becomes "+0.30".
            text = "+" + dataBean.money
        }

        findViewById<TextView?>(R.id.submitBtnTv)?.apply {
            // This uses the same condition as onSubmitClick, so the label shows which action a tap
            // will take.
            text = if (!remindChecked && dataBean.isShowCalendarRemind()) "提醒我明日签到" else "继续赚钱"
            setOnClickListener {
                onSubmitClick(this, it)
            }
        }
        findViewById<ImageView?>(R.id.close_btn)?.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun loadAd() {
        // When ads are disabled, the ad container is never looked up.
        if (App.instance.isAdDisabled()) return
        findViewById<FrameLayout>(R.id.adContainerFly)?.apply {
            showAd(this, BottomADParam(true, "提现成功弹窗", ""))
        }
    }

    private fun onCloseClick(view: View?) {
        callback.invoke(0)
        dismiss()
    }

    private fun onSubmitClick(tv: TextView, view: View?) {
        // With no reminder set and isShowCalendarRemind true, the first tap saves the reminder,
        // sets remindChecked and relabels the button. The next tap then goes to the else branch
        // and closes.
        if (!remindChecked && dataBean.isShowCalendarRemind()) {
            CalendarRemindUtils().setRemind(39321, activity, true)
            remindChecked = true
            tv.text = "继续赚钱"
        } else {
            // The callback gets 0 here, the same value the close button passes.
            callback.invoke(0)
            dismiss()
        }
    }

}
