/*
 * A centred popup with two buttons, each of which closes the dialog and then runs its own
 * callback.
 */
package com.garrilix.walk.wifixld.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/** The two ways into a locked network: connect at once ([onConnect]) or with its password ([onPassword]). */
class UnlockWifiDialog(context: Context, private val onConnect: () -> Unit, private val onPassword: () -> Unit) :
    CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_unlock_wifi

    override fun onCreate() {
        // One click runs exactly one callback. Closing the dialog any other way runs neither.
        findViewById<View>(R.id.unlockConnectBtn)!!.setOnClickListener { dismiss(); onConnect() }
        findViewById<View>(R.id.unlockPasswordBtn)!!.setOnClickListener { dismiss(); onPassword() }
    }

    companion object {
        fun show(activity: Activity?, onConnect: () -> Unit, onPassword: () -> Unit) {
            // A null activity shows nothing.
            activity ?: return
            XPopup.Builder(activity).asCustom(UnlockWifiDialog(activity, onConnect, onPassword)).show()
        }
    }
}
