/*
 * Puts the token, uid and task id into a sorted map, signs it and sends Gold/reward. The inherited
 * enqueue then hands the gold, or the error, to the callback on the main thread.
 */
package unnamed

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.network.NetworkUtils
import com.zzxy.httplibrary.QdResponse
import com.zzxy.httplibrary.RetrofitClient
import retrofit2.Call
import java.util.TreeMap

/** A request's callback under the name the gold request uses. */
typealias GoldCallback<T> = Callback<T>

/**
 * Asks the server for the gold a watched reward video earns for a task.
 */
class GoldRequest(private val callback: GoldCallback<GoldBean>) : RequestHelper() {
    fun request(token: String, userId: String, taskId: String) {
        // A TreeMap hands the keys to NetworkUtils.signParams in sorted order.
        val map = TreeMap<String, String>()
        map["token"] = token
        map["uid"] = userId
        map["task_id"] = taskId
        val call = RetrofitClient.getInstance().create(AdApi::class.java)
            .getGold(NetworkUtils.buildHeader(true, false), NetworkUtils.signParams(map))
        // The cast widens the typed call to the any-payload envelope call that enqueue takes.
        enqueue(call as Call<QdResponse<*>>, callback)
    }
}
