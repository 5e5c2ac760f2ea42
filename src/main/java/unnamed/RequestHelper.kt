/*
 * enqueueWithUid builds the service and signs the params with the stored uid and the header. Both
 * it and direct callers then meet in enqueue, which turns Retrofit's response into exactly one
 * Callback call.
 */
package unnamed

import com.garrilix.common.network.NetworkUtils
import com.zzxy.httplibrary.QdResponse
import com.zzxy.httplibrary.RetrofitClient
import retrofit2.Call
import retrofit2.Response

/**
 * Runs a call and hands its envelope to a [Callback] on the main thread: the data on code 200,
 * else the server's message; a network failure gives its message and code -1.
 */
open class RequestHelper {

    @Suppress("UNCHECKED_CAST")
    fun enqueue(call: Call<QdResponse<*>>, callBack: Callback<*>) {
        // The callback is cast to take Any?, so any envelope payload can be handed on without a
        // type check.
        val callback = callBack as Callback<Any?>
        call.enqueue(object : retrofit2.Callback<QdResponse<*>> {
            override fun onResponse(call: Call<QdResponse<*>>, response: Response<QdResponse<*>>) {
                val body = response.body()
                when {
                    // A null body, as on an HTTP error, reports the HTTP reason text and status
                    // code, for example 500.
                    body == null -> callback.onFailure(response.message(), response.code())
                    // Success passes the payload, which may be null, together with code 200.
                    body.isSuccess() -> callback.onSuccess(body.data, body.code)
                    else -> callback.onFailure(body.msg, body.code)
                }
            }

            override fun onFailure(call: Call<QdResponse<*>>, t: Throwable) {
                // Transport failures always report code -1 with the throwable's message, which may
                // be null.
                callback.onFailure(t.message, -1)
            }
        })
    }

    companion object {
        /**
         * Sends what [call] asks of [api], with the user's header and the signed uid and [extra]
         * params; [callback] hears the answer.
         */
        @Suppress("UNCHECKED_CAST")
        fun <A> enqueueWithUid(
            api: Class<A>,
            callback: Callback<*>,
            extra: Map<String, String> = emptyMap(),
            call: A.(String, Map<String, String>) -> Call<*>
        ) {
            // The uid pair is added last, so it replaces any uid in extra; the merged map is then
            // signed.
            val params = NetworkUtils.signParams(extra + ("uid" to UserManager.getInstance().readUid()))
            val service = RetrofitClient.getInstance().create(api)
            // Each call uses a fresh RequestHelper, because enqueue keeps no state.
            RequestHelper().enqueue(service.call(NetworkUtils.buildHeader(true, false), params) as Call<QdResponse<*>>, callback)
        }
    }
}
