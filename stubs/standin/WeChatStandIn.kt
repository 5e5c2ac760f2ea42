package standin

import android.app.Activity

/**
 * Stand-in for WeChat's authorisation, a sign-in service that can't be had here: no WeChat page
 * shows, and the user's answer is [authCode], which a test or a run sets (a run through the system
 * property wechat.authCode). Unset, the user did not authorise.
 */
object WeChatStandIn {
    @JvmField var authCode: String? = System.getProperty("wechat.authCode")

    /** The auth code the user gives when [activity] asks WeChat, or null. */
    fun authorize(activity: Activity): String? = authCode
}
