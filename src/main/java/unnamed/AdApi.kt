/*
 * Declares the Retrofit form POST calls the ad code sends; each takes the HEADER header and a
 * signed field map, and answers in the QdResponse envelope with a payload that may be null.
 */
package unnamed

import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.GoldBean
import com.zzxy.httplibrary.QdResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The ad code's requests: the app config, the gold a watched video earns, the eCPM reports.
 */
interface AdApi {
    @FormUrlEncoded
    @POST("Config/app")
    fun getAppConfig(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<AppConfigBean?>>

    @FormUrlEncoded
    @POST("Gold/reward")
    fun getGold(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<GoldBean?>>

    /**
     * The payload is typed Any? because EcpmReporter never reads the answer.
     */
    @FormUrlEncoded
    @POST("Ad/ecpm")
    fun reportEcpm(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<Any?>>
}
