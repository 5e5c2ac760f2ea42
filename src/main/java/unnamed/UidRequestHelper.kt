/*
 * Sends requests keyed by the stored uid. Each method fills a TreeMap, so keys are in sorted
 * order, signs it with NetworkUtils.signParams, and creates a UserApi from the shared
 * RetrofitClient. It then hands the Call and the caller's callback to the inherited enqueue.
 */
package unnamed

import com.garrilix.common.network.NetworkUtils
import com.zzxy.httplibrary.QdResponse
import com.zzxy.httplibrary.RetrofitClient
import retrofit2.Call
import java.util.TreeMap

/**
 * uid作为请求key的情形
 */
class UidRequestHelper : RequestHelper() {

    fun requestUserInfo(callBack: Callback<*>) {
        val map = TreeMap<String, String>()
        val uid = UserManager.getInstance().readUid()
        map["uid"] = uid
        val data = NetworkUtils.signParams(map)
        val userApi = RetrofitClient.getInstance().create(UserApi::class.java)
        val call = userApi.getUserInfo(NetworkUtils.buildHeader(false, false), data)
        // The unchecked cast drops the concrete result type so that the generic enqueue accepts
        // the call.
        enqueue(call as Call<QdResponse<*>>, callBack)
    }

    fun requestUserInfoByType(type: String?, callBack: Callback<*>) {
        val map = TreeMap<String, String>()
        val uid = UserManager.getInstance().readUid()
        map["uid"] = uid
        // A null type throws NullPointerException here, before any request is built.
        map["type"] = type!!
        val data = NetworkUtils.signParams(map)
        val userApi = RetrofitClient.getInstance().create(UserApi::class.java)
        val call = userApi.getUserInfoByType(NetworkUtils.buildHeader(false, false), data)
        enqueue(call as Call<QdResponse<*>>, callBack)
    }

    fun requestSettingInfo(callBack: Callback<*>) {
        val map = TreeMap<String, String>()
        map["uid"] = UserManager.getInstance().readUid()
        val userApi = RetrofitClient.getInstance().create(UserApi::class.java)
        // Same flow as requestUserInfo, with signing done inline and no type field.
        val call = userApi.getSettingInfo(NetworkUtils.buildHeader(false, false), NetworkUtils.signParams(map))
        enqueue(call as Call<QdResponse<*>>, callBack)
    }
}
