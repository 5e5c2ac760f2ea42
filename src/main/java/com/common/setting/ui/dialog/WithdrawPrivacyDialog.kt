/*
 * Centered confirmation popup for withdrawing privacy consent: onCreate fills the subtitle with
 * the app name and wires two buttons. Confirm passes true to confirmCallback, while cancel only
 * dismisses, so the callback is never given false.
 */
package com.common.setting.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.common.setting.R
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.CenterPopupView

class WithdrawPrivacyDialog(
    context: Context,
    private val confirmCallback: (Boolean) -> Unit,
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_confirm

    override fun getPopupWidth(): Int = 0

    override fun getPopupHeight(): Int = 0

    override fun onCreate() {
        super.onCreate()
        // The \n splits the message so the second line begins with the app name from string
        // resources.
        findViewById<TextView>(R.id.tv_sub_title).text = "如您撤回隐私协议，将无法体验\n ${context.getString(R.string.app_name)}的全部功能"
        findViewById<ShapeTextView>(R.id.tvCancel).setOnClickListener { onCancelClicked(it) }
        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener { onConfirmClicked(it) }
    }

    private fun onConfirmClicked(view: View?){
        // The callback runs before dismiss().
        confirmCallback(true)
        dismiss()
    }

    private fun onCancelClicked(view: View?){
        dismiss()
    }

}
