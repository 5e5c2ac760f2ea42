/*
 * Permission prompt built on an XPopup confirm dialog: show() builds and shows a separate confirm
 * popup, and tapping its confirm button calls dismissAndConfirm with this instance.
 */
package com.common.setting.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.common.setting.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class SettingPermissionDialog(
    context: Context,
    private val confirmAction: () -> Unit
) : CenterPopupView(context) {

    /**
     * dismiss() runs on the dialog before confirmAction is invoked.
     */
    private fun dismissAndConfirm(dialog: SettingPermissionDialog) {
        dialog.dismiss()
        dialog.confirmAction.invoke()
    }

    override fun show(
    ): BasePopupView {
        // The cancel button stays visible (isHideCancel false) with no cancel listener, and the
        // popup uses dialog_log_out_tips as its layout; the returned value is that confirm popup,
        // already shown.
        return XPopup.Builder(context)
            .asConfirm(
                "提示",
                "是否同意修改系统设置？需要开启相关权限",
                "取消",
                "开启",
                { dismissAndConfirm(this) },
                null,
                false,
                R.layout.dialog_log_out_tips
            ).apply { show() }
    }

}
