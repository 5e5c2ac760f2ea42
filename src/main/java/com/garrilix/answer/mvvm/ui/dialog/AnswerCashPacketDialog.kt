/*
 * Shows a centered red-packet popup with the account balance, the message and the amount from
 * RedPackageBean, plus a bottom ad unless the app is hiding ads. The close icon and the submit
 * text both run the no-argument callback, and every click routed to onClick closes the dialog.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.App
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.BottomADParam

/**
 * 答题现金红包
 */
@SuppressLint("ViewConstructor")
class AnswerCashPacketDialog(
    activity: Activity,
    val dataBean: RedPackageBean,
    private val callback: (() -> Unit)
) :
    BaseCenterPopup(activity), View.OnClickListener {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_pass_red
    }

    /**
     * Only the submit and close views invoke the callback. Any other view passed here only
     * dismisses.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.submitTv) {
            callback.invoke()
        } else if (v.id == R.id.closeIv) {
            callback.invoke()
        }
        dismiss()
    }

    private fun loadAd() {
        // Ad loading is skipped entirely when App.instance.shouldHideAd() returns true.
        if (App.instance.shouldHideAd()) return
        findViewById<FrameLayout>(R.id.adContainerFly)?.let {
            it.showBottomAd(
                BottomADParam(true, "千元答题闯关红包", "")
            )
        }
    }

    override fun onCreate() {
        super.onCreate()

        loadAd()

        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.submitTv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.userRedTv)?.text =
            "账户余额：${dataBean.balance}元"
        findViewById<TextView>(R.id.levelTxTv)?.text = dataBean.red_msg

        // The amount is inserted into a string resource and rendered as HTML, so markup in that
        // resource is applied.
        findViewById<TextView>(R.id.moneyTv)?.text = Html.fromHtml(
            context.getString(R.string.answer_lottery_money, dataBean.gold.toString()),
            Html.FROM_HTML_MODE_COMPACT
        )
    }


}
