/*
 * Chains two requests. getZfbAuthInfo fetches the auth string, and authorize passes it to
 * AlipayStandIn.authorize. When a code comes back, authAlipayUser sends it. A failure of either
 * request, or no code, ends in onAuthorizeFailed.
 */
package unnamed

import android.app.Activity
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.walk.ZfbAuthBean
import standin.AlipayStandIn

/** What an Alipay binding comes to. */
interface PayListener {
    fun onAlipaySuccess()

    fun onAuthorizeFailed(message: String?)
}

/**
 * Binds the user's Alipay account: the server signs the authorisation, the user authorises in
 * Alipay (its stand-in here), and the auth code goes back to the server. [listener] hears how
 * it ended.
 */
class PayHelper(private val activity: Activity, private val listener: PayListener) {
    /**
     * Shared by both requests, so either failure reaches the listener with its server or network
     * message.
     */
    private val failed = { fail: RequestFailModel -> listener.onAuthorizeFailed(fail.errMsg) }

    fun bindAlipay() {
        RequestHelper.enqueueWithUid(QdApiService::class.java,
            ResultCallback<ZfbAuthBean>(success = { authorize(it?.auth_str ?: "") }, error = failed)) { h, p -> getZfbAuthInfo(h, p) }
    }

    /** Asks the user to authorise [authInfo] in Alipay and sends the auth code to the server. */
    private fun authorize(authInfo: String) {
        val authCode = AlipayStandIn.authorize(activity, authInfo)
        // A null or empty code stops here: the listener hears the failure and no second request is
        // sent.
        if (authCode.isNullOrEmpty()) return listener.onAuthorizeFailed("未授权")
        // Success ignores the payload; only the envelope's success code matters.
        RequestHelper.enqueueWithUid(QdApiService::class.java, ResultCallback<Any?>(success = { listener.onAlipaySuccess() }, error = failed),
            mapOf("auth_code" to authCode)) { h, p -> authAlipayUser(h, p) }
    }
}
