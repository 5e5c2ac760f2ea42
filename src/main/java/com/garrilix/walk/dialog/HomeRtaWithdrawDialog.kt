/*
 * Shows a centered popup for the RTA withdraw. onCreate binds the layout, hands it a ClickHandler
 * as its dialog variable, and observes the view model's result with the popup as lifecycle owner.
 * A confirm only sends the request; the dialog closes when a result arrives.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogHomeRtaWithdrawBinding
import com.garrilix.walk.home.model.HomeRtaWithdrawViewModel
import com.lxj.xpopup.core.CenterPopupView

/**
 * The home's RTA withdraw: confirming asks the server for the target withdraw and
 * [resultListener] hears whether it was paid; closing tells [closeListener].
 */
@SuppressLint("ViewConstructor")
class HomeRtaWithdrawDialog(
    activity: Activity,
    private val resultListener: (Boolean) -> Unit,
    private val closeListener: () -> Unit
) : CenterPopupView(activity) {

    private val vm = HomeRtaWithdrawViewModel()

    override fun getImplLayoutId() = R.layout.dialog_home_rta_withdraw

    override fun onCreate() {
        super.onCreate()
        // bind gives null if the view isn't a data-binding layout; then no handler is set.
        DataBindingUtil.bind<DialogHomeRtaWithdrawBinding>(popupImplView)?.setDialog(ClickHandler())
        vm.targetWithdrawResult.observe(this) {
            dismiss()
            // Any value emitted dismisses; a non-null result reports true, a null one false.
            resultListener(it != null)
        }
    }

    inner class ClickHandler {
        /**
         * Doesn't dismiss; the observer in onCreate closes the popup when the answer comes.
         */
        fun onConfirm() = vm.requestTargetWithdrawResult()

        fun onClose() {
            dismiss()
            closeListener()
        }
    }
}
