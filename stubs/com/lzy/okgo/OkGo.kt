package com.lzy.okgo

import android.os.Handler
import android.os.Looper
import com.lzy.okgo.callback.AbsCallback
import com.lzy.okgo.model.Response
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Replacement for OkGo (not served): GET requests run on okhttp; the callback's result reaches
 * it on the main thread, and so does the error of a request that can't be built.
 */
object OkGo {
    private val client = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun <T> get(url: String) = GetRequest<T>(url)

    /**
     * Only url and execute exist here, while OkGo's requests also take params, headers, tags and
     * caching, and call onStart and onFinish around the result.
     */
    class GetRequest<T>(private val url: String) {
        fun execute(callback: AbsCallback<T>) {
            val request = try {
                Request.Builder().url(url).build()
            } catch (e: IllegalArgumentException) {
                main.post { callback.onError(Response(null, e)) }
                return
            }
            client.newCall(request).enqueue(object : Callback {
                override fun onResponse(call: Call, response: okhttp3.Response) {
                    val result = runCatching {
                        response.use {
                            if (!it.isSuccessful) throw IOException("HTTP ${it.code()}")
                            callback.convertResponse(it)
                        }
                    }
                    main.post {
                        result.fold({ callback.onSuccess(Response(it)) }, { callback.onError(Response(null, it)) })
                    }
                }

                override fun onFailure(call: Call, e: IOException) {
                    main.post { callback.onError(Response(null, e)) }
                }
            })
        }
    }
}
