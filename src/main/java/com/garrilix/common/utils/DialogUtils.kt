/*
 * Builds XPopup dialogs, with a shortcut for a two-button confirm prompt.
 */
package com.garrilix.common.utils

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

object DialogUtils {
    fun builder(context: Context): XPopup.Builder = XPopup.Builder(context)

    fun createBuilder(context: Context): XPopup.Builder = builder(context)

    /** A tip with 取消 and 确定; [onConfirm] runs after 确定. */
    fun showTipDialog(context: Context, tip: String, onConfirm: () -> Unit): BasePopupView =
        builder(context).asConfirm("提示", tip, "取消", "确定", onConfirm, null, false, 0).show()
}
