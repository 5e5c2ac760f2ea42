package unnamed

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.garrilix.common.network.NetworkUtils
import com.zzxy.httplibrary.QdResponse
import com.zzxy.httplibrary.RetrofitClient
import retrofit2.Call
import java.util.TreeMap

/**
 * Reports an ad's eCPM to the server: the ad kind, the report type ("1" shown, "3" watched to
 * the end) and the module it showed in. The answer is not used.
 */
class EcpmReporter : RequestHelper() {
    fun report(info: MediationAdEcpmInfo, adType: String, reportType: String?, moduleType: String) {
        val map = TreeMap<String, String>()
        map["uid"] = UserManager.getInstance().readUid()
        map["sdk_name"] = info.sdkName ?: ""
        map["slot_id"] = info.slotId ?: ""
        map["ecpm"] = info.ecpm ?: "0"
        map["ad_type"] = adType
        map["report_type"] = reportType ?: ""
        map["module_type"] = moduleType
        val call = RetrofitClient.getInstance().create(AdApi::class.java)
            .reportEcpm(NetworkUtils.buildUrl(true, false), NetworkUtils.signParams(map))
        enqueue(call as Call<QdResponse<*>>, ResultCallback<Any>(onSuccess = {}))
    }
}
