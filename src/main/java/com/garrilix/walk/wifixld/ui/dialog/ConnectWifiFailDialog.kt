/*
 * A centred popup with one retry button, which is opened through show.
 */
package com.garrilix.walk.wifixld.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/** Tells that the connection failed; 重新连接 goes to [onRetry]. */
class ConnectWifiFailDialog(context: Context, private val onRetry: () -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_connect_wifi_fail

    override fun onCreate() {
        // Dismissing before onRetry lets the retry open a new dialog. The !! throws if the layout
        // lacks failRetryBtn.
        findViewById<View>(R.id.failRetryBtn)!!.setOnClickListener { dismiss(); onRetry() }
    }

    companion object {
        fun show(activity: Activity?, onRetry: () -> Unit) {
            // A null activity shows nothing.
            activity ?: return
            XPopup.Builder(activity).asCustom(ConnectWifiFailDialog(activity, onRetry)).show()
        }
    }
}
