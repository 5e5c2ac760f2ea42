package standin

import android.app.Activity

/**
 * Stand-in for Alipay's authorisation, a sign-in service that can't be had here: no Alipay page
 * shows, and the user's answer is [authCode], which a test or a run sets (a run through the system
 * property alipay.authCode). Unset, the user did not authorise.
 */
object AlipayStandIn {
    @JvmField var authCode: String? = System.getProperty("alipay.authCode")

    /** The auth code the user gives for the signed request [authInfo], or null. */
    fun authorize(activity: Activity, authInfo: String): String? = authCode
}
