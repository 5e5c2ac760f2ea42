package unnamed

import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.network.NetworkUtils
import com.zzxy.httplibrary.QdResponse
import com.zzxy.httplibrary.RetrofitClient
import retrofit2.Call
import java.util.TreeMap

/**
 * The app config the server serves (Config/app): ad switches and ad unit ids. The code reads it
 * as mAppConfigBean, appConfig, apkConfig and instance; defaults hold until [refresh] answers.
 */
object AdSwitchConfig {
    var mAppConfigBean = AppConfigBean()
    val appConfig get() = mAppConfigBean
    val apkConfig get() = mAppConfigBean
    val instance get() = mAppConfigBean
    val wifi_ad_lwfcppl get() = mAppConfigBean.wifi_ad_lwfcppl
    val wifi_ad_aqjc get() = mAppConfigBean.wifi_ad_aqjc

    /** Asks the server for the config and keeps it when it comes. */
    fun refresh() {
        val map = TreeMap<String, String>()
        map["uid"] = UserManager.getInstance().readUid()
        val call = RetrofitClient.getInstance().create(AdApi::class.java)
            .getAppConfig(NetworkUtils.buildUrl(true, false), NetworkUtils.signParams(map))
        RequestHelper().enqueue(call as Call<QdResponse<*>>, ResultCallback<AppConfigBean>(onSuccess = { bean ->
            bean?.let { mAppConfigBean = it }
        }))
    }
}
