/*
 * Adapts PayHelper's PayListener outcome to a BindAlipayListener. Each bind makes a new PayHelper
 * that reports back here, and this class forwards success or failure unchanged.
 */
package unnamed

import android.app.Activity

/** How binding the user's Alipay account ended, for the screen that asked. */
interface BindAlipayListener {
    fun onBindAlipaySuccess()

    fun onBindAlipayFailed(message: String?)
}

/** Binds the user's Alipay account from [activity] through [PayHelper]; [listener] hears the end. */
class AlipayBindHelper(private val activity: Activity?, private val listener: BindAlipayListener) : PayListener {
    /** Binds Alipay: the wallet calls this when the withdraw needs the account. */
    fun bindAlipay() {
        // A null activity makes the bind a silent no-op, and the listener hears nothing.
        PayHelper(activity ?: return, this).bindAlipay()
    }

    override fun onAlipaySuccess() = listener.onBindAlipaySuccess()

    override fun onAuthorizeFailed(message: String?) = listener.onBindAlipayFailed(message)
}
