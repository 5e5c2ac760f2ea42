/*
 * Declares the walk module's Retrofit endpoints and one shared way to send them. Each method maps
 * a relative POST path to a Call whose body is a QdResponse with a nullable payload. The
 * companion's enqueue passes the interface class, a callback, extra fields and a lambda that picks
 * one endpoint to RequestHelper.enqueueWithUid. The lambda receives a string and a map, which
 * ReportRequest forwards as the header and the field map, so callers never build a Call
 * themselves.
 */
package unnamed

import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.bean.reward.RedRewardResultBean
import com.zzxy.httplibrary.QdResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The walk module's requests: the target withdraw, the flow reward's result and its show report,
 * and the home's: the new-user red packet, the sign-in days and their withdraw, the random
 * withdraw and the new user's ad report.
 */
interface WalkApi {
    /**
     * Every endpoint is form-encoded: the map becomes the body's fields, and the header value is
     * sent under the name HEADER.
     */
    @FormUrlEncoded
    @POST("Withdraw/target")
    fun targetWithdraw(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<TargetWithdrawResultBean?>>

    @FormUrlEncoded
    @POST("Reward/flow")
    fun flowReward(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<RedRewardResultBean?>>

    @FormUrlEncoded
    @POST("Reward/flowShow")
    fun reportFlowReward(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<Any?>>

    @FormUrlEncoded
    @POST("Reward/newUser")
    fun newUserRed(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<RedRewardResultBean?>>

    @FormUrlEncoded
    @POST("Sign/home")
    fun signInHome(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<SignInDataHomeBean?>>

    @FormUrlEncoded
    @POST("Withdraw/signIn")
    fun signInWithdraw(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<WithdrawResult?>>

    @FormUrlEncoded
    @POST("Withdraw/random")
    fun randomWithdraw(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<BaseRequestModel?>>

    @FormUrlEncoded
    @POST("Ad/newUser")
    fun newUserAd(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<Any?>>

    /**
     * extra defaults to an empty map, and the lambda runs with this interface as its receiver, so
     * it can name any endpoint above.
     */
    companion object {
        /** [RequestHelper.enqueueWithUid] on this API. */
        fun enqueue(callback: Callback<*>, extra: Map<String, String> = emptyMap(), call: WalkApi.(String, Map<String, String>) -> Call<*>) =
            RequestHelper.enqueueWithUid(WalkApi::class.java, callback, extra, call)
    }
}

/** Tells the server that the flow reward was shown. */
class ReportRequest {
    /**
     * The reply's payload is typed Any?, so the callback gets no result shape to read.
     */
    fun report(reportCallback: ResultCallback<Any?>) = WalkApi.enqueue(reportCallback) { h, p -> reportFlowReward(h, p) }
}
