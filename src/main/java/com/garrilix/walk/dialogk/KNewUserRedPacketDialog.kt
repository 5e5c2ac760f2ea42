/*
 * Centered popup for the new user's red packet. Only the close button dismisses it; 开 leaves
 * closing to the caller.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.bean.AppConfigBean.UserDataBean
import com.garrilix.walk.R

/**
 * The new user's red packet: 开 tells [onClick] 1 (the dialog stays until the claim is answered),
 * the close button tells it 0 and dismisses.
 */
@SuppressLint("ViewConstructor")
class KNewUserRedPacketDialog(
    activity: Activity,
    private val bean: UserDataBean,
    private val onClick: (Int) -> Unit
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_new_user_red_packet_k

    override fun onCreate() {
        super.onCreate()
        // No dismiss here; the caller closes the dialog once the claim is answered.
        findViewById<View>(R.id.redOpenTv).setOnClickListener { onClick(1) }
        findViewById<View>(R.id.redCloseIv).setOnClickListener {
            // Reports 0 before dismissing, so the caller hears it while the popup is still open.
            onClick(0)
            dismiss()
        }
    }
}
