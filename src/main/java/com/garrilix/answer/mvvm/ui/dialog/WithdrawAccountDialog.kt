/*
 * Fills the withdrawal-success dialog from its constructor values and wires its one button.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView

/**
 * 提现成功: the [money] paid to WeChat, or to Alipay when [withdrawType] is 2, with the server's
 * [tipsTitle] and [tips]. The button closes it and calls [onContinue].
 */
@SuppressLint("ViewConstructor")
class WithdrawAccountDialog(
    context: Context,
    private val money: String,
    private val tipsTitle: String,
    private val tips: String,
    private val withdrawType: Int,
    private val onContinue: () -> Unit
) : BaseCenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_account_wallet

    override fun onCreate() {
        super.onCreate()
        // For example, money "0.3" shows as 0.3元.
        findViewById<TextView>(R.id.tv_account_money).text = "${money}元"
        // Only 2 means Alipay; 1, 0 or any other value shows WeChat.
        findViewById<TextView>(R.id.tv_account_type).text = if (withdrawType == 2) "已提现到支付宝" else "已提现到微信"
        findViewById<TextView>(R.id.tv_account_tips_title).text = tipsTitle
        findViewById<TextView>(R.id.tv_account_tips).text = tips
        findViewById<View>(R.id.tv_account_continue).setOnClickListener {
            // The dialog is dismissed first, then onContinue runs.
            dismiss()
            onContinue()
        }
    }
}
