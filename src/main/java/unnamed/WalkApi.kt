package unnamed

import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.bean.reward.RedRewardResultBean
import com.garrilix.common.network.NetworkUtils
import com.zzxy.httplibrary.QdResponse
import com.zzxy.httplibrary.RetrofitClient
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The walk module's requests: the target withdraw, the flow reward's result and its show report.
 */
interface WalkApi {
    @FormUrlEncoded
    @POST("Withdraw/target")
    fun targetWithdraw(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<TargetWithdrawResultBean?>>

    @FormUrlEncoded
    @POST("Reward/flow")
    fun flowReward(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<RedRewardResultBean?>>

    @FormUrlEncoded
    @POST("Reward/flowShow")
    fun reportFlowReward(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<Any?>>

    companion object {
        /** Sends the [call] made with the user's header and signed uid; [callback] hears the answer. */
        @Suppress("UNCHECKED_CAST")
        fun enqueue(callback: Callback<*>, call: WalkApi.(String, Map<String, String>) -> Call<*>) {
            val params = NetworkUtils.signParams(mapOf("uid" to UserManager.getInstance().readUid()))
            val api = RetrofitClient.getInstance().create(WalkApi::class.java)
            RequestHelper().enqueue(api.call(NetworkUtils.buildUrl(true, false), params) as Call<QdResponse<*>>, callback)
        }
    }
}

/** Tells the server that the flow reward was shown. */
class ReportRequest {
    fun report(reportCallback: ResultCallback<Any?>) = WalkApi.enqueue(reportCallback) { h, p -> reportFlowReward(h, p) }
}
