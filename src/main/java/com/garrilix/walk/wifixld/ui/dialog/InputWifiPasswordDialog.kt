/*
 * The dialog only checks that something was typed, and onConfirm receives nothing. show is the way
 * in; a null activity shows nothing.
 */
package com.garrilix.walk.wifixld.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/** Asks the password of the network [name]; an empty one is refused with a toast, any other goes to [onConfirm]. */
class InputWifiPasswordDialog(context: Context, private val name: String, private val onConfirm: () -> Unit) :
    CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_input_wifi_password

    override fun onCreate() {
        findViewById<TextView>(R.id.passwordWifiName)!!.text = name
        // The input is read only for emptiness and is not passed on.
        val input = findViewById<EditText>(R.id.passwordInput)!!
        findViewById<View>(R.id.passwordConfirmBtn)!!.setOnClickListener {
            // Only an empty field is refused, so a password of spaces passes. The dialog stays
            // open after the toast.
            if (input.text.isNullOrEmpty()) {
                ToastUtils.showShort("请输入WiFi密码")
            } else {
                // Dismissing first lets onConfirm open the next dialog.
                dismiss()
                onConfirm()
            }
        }
    }

    companion object {
        fun show(activity: Activity?, name: String, onConfirm: () -> Unit) {
            activity ?: return
            XPopup.Builder(activity).asCustom(InputWifiPasswordDialog(activity, name, onConfirm)).show()
        }
    }
}
