/*
 * The constructor picks one of two modes, so exactly one of listener and callback is non-null. The
 * close and signup buttons go through closeWith, which raises closedByButton before dismissing.
 * onDismiss can therefore tell a button close from any other dismissal and report the latter to
 * callback as onCancel. onShow lowers the flag on each showing.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView

/**
 * 限时答题活动: during the activity withdrawals wait. From the home screen it offers the signup
 * ([Listener]); from the wallet it only informs ([Callback]: the signup button is hidden, and a
 * dismissal other than its close button is a cancel).
 */
@SuppressLint("ViewConstructor")
class LimitedActivityDialog private constructor(
    context: Context,
    private val listener: Listener?,
    private val callback: Callback?
) : BaseCenterPopupView(context) {

    interface Listener {
        fun onConfirm()
        fun onSignup()
        fun onRulesClick()
    }

    interface Callback {
        fun onClose()
        fun onRules()
        fun onCancel()
    }

    constructor(context: Context, listener: Listener) : this(context, listener, null)

    constructor(context: Context, callback: Callback) : this(context, null, callback)

    private var closedByButton = false

    override fun getImplLayoutId(): Int = R.layout.dialog_limited_activity

    override fun onCreate() {
        super.onCreate()
        // Only one of the two calls runs, because the other target is null.
        findViewById<View>(R.id.limitedCloseIv).setOnClickListener { closeWith { listener?.onConfirm(); callback?.onClose() } }
        findViewById<View>(R.id.limitedRulesTv).setOnClickListener {
            // The rules button does not close the dialog.
            listener?.onRulesClick()
            callback?.onRules()
        }
        findViewById<View>(R.id.limitedSignupTv).apply {
            visibility = if (listener != null) View.VISIBLE else View.GONE
            setOnClickListener { closeWith { listener?.onSignup() } }
        }
    }

    /**
     * Resetting the flag here keeps a button close from an earlier showing from hiding a later
     * cancel.
     */
    override fun onShow() {
        closedByButton = false
    }

    override fun onDismiss() {
        if (!closedByButton) callback?.onCancel()
    }

    /**
     * The flag is set before dismiss, so onDismiss sees it however soon it runs. The action runs
     * after the dismissal has been requested.
     */
    private fun closeWith(action: () -> Unit) {
        closedByButton = true
        dismiss()
        action()
    }
}
