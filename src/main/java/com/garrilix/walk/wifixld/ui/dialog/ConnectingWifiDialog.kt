/*
 * show builds the dialog, and its onShow starts step(0). Each step then reschedules itself until
 * the last step or until the dialog is no longer showing.
 */
package com.garrilix.walk.wifixld.ui.dialog

import android.app.Activity
import android.content.Context
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogConnectingWifiBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * Connects to [wifiName] in four steps, one a second: each step shows, the one before it is
 * marked done and the bar fills a quarter. After the last step the connection has failed: the
 * dialog closes and [onFail] runs. Closed early, it stops.
 */
class ConnectingWifiDialog(context: Context, private val wifiName: String, private val onFail: () -> Unit) :
    CenterPopupView(context) {

    private lateinit var binding: DialogConnectingWifiBinding

    override fun getImplLayoutId() = R.layout.dialog_connecting_wifi

    override fun onCreate() {
        // popupImplView is the inflated layout. onCreate runs before onShow, so binding is set
        // before step first reads it.
        binding = DialogConnectingWifiBinding.bind(popupImplView)
        binding.wifiNameText.text = wifiName
    }

    override fun onShow() = step(0)

    private fun step(index: Int) {
        // A step still pending after an early close ends here, so onFail never runs for a closed
        // dialog.
        if (!isShow) return
        val groups = binding.run { listOf(stepOneGroup, stepTwoGroup, stepThreeGroup, stepFourGroup) }
        val icons = binding.run { listOf(stepOneIcon, stepTwoIcon, stepThreeIcon, stepFourIcon) }
        // For example, index 0 gives 0% and marks no icon; index 2 gives 50%, marks icon 1 and
        // shows group 2; index 4 gives 100%, marks icon 3, then closes.
        binding.connectingProgress.progress = index * 25
        // At index 0, getOrNull(-1) is null, so no icon is touched.
        icons.getOrNull(index - 1)?.isActivated = true
        if (index == groups.size) {
            dismiss()
            onFail()
        } else {
            groups[index].visibility = VISIBLE
            postDelayed({ step(index + 1) }, 1000)
        }
    }

    companion object {
        fun show(activity: Activity?, wifiName: String, onFail: () -> Unit) {
            activity ?: return
            // Taps outside cannot close it, so the four steps run their full course unless the
            // dialog is closed some other way.
            XPopup.Builder(activity).dismissOnTouchOutside(false)
                .asCustom(ConnectingWifiDialog(activity, wifiName, onFail)).show()
        }
    }
}
