package unnamed

import android.app.Activity
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.walk.ZfbAuthBean
import com.garrilix.common.network.NetworkUtils
import com.zzxy.httplibrary.QdResponse
import com.zzxy.httplibrary.RetrofitClient
import retrofit2.Call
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
@Suppress("UNCHECKED_CAST")
class PayHelper(private val activity: Activity, private val listener: PayListener) : RequestHelper() {
    private val api get() = RetrofitClient.getInstance().create(QdApiService::class.java)
    private val failed = { fail: RequestFailModel -> listener.onAuthorizeFailed(fail.errMsg) }

    fun bindAlipay() {
        val authInfo = api.getZfbAuthInfo(header(), params()) as Call<QdResponse<*>>
        enqueue(authInfo, ResultCallback<ZfbAuthBean>(success = { authorize(it?.auth_str ?: "") }, error = failed))
    }

    /** Asks the user to authorise [authInfo] in Alipay and sends the auth code to the server. */
    private fun authorize(authInfo: String) {
        val authCode = AlipayStandIn.authorize(activity, authInfo)
        if (authCode.isNullOrEmpty()) return listener.onAuthorizeFailed("未授权")
        val bind = api.authAlipayUser(header(), params("auth_code" to authCode)) as Call<QdResponse<*>>
        enqueue(bind, ResultCallback<Any?>(success = { listener.onAlipaySuccess() }, error = failed))
    }

    private fun header() = NetworkUtils.buildUrl(true, false)

    private fun params(vararg extra: Pair<String, String>) =
        NetworkUtils.signParams(mapOf("uid" to UserManager.getInstance().readUid(), *extra))
}
