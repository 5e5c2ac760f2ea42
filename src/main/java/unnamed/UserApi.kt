/*
 * Declares three form POSTs under Users/, each with the HEADER header and a signed field map; each
 * answers in QdResponse with a payload that may be null.
 */
package unnamed

import com.garrilix.wifijsd.bean.MoreTestSpeedBean
import com.garrilix.wifijsd.bean.ToolTestRateBean
import com.zzxy.httplibrary.QdResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The uid-keyed requests of [UidRequestHelper]: the groups of more tests, one type's rates, and
 * the user centre.
 */
interface UserApi {
    @FormUrlEncoded
    @POST("Users/info")
    fun getUserInfo(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<MoreTestSpeedBean?>>

    @FormUrlEncoded
    @POST("Users/infoByType")
    fun getUserInfoByType(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<ToolTestRateBean?>>

    /**
     * The payload is the SettingInfo data class, filled field by field by the Gson converter.
     */
    @FormUrlEncoded
    @POST("Users/setting")
    fun getSettingInfo(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<SettingInfo?>>
}
