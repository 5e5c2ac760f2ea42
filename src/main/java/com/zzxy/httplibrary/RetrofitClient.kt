/*
 * Builds one Retrofit instance and caches it under its base URL, handing out service proxies
 * through create for every request. init stores the manifest value once. Each getInstance call
 * resolves the URL again and rebuilds the client only when the result differs from the cached
 * client's URL.
 */
package com.zzxy.httplibrary

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit client. Its base URL is one setting: the system property backend.url, else
 * the manifest's meta-data backend.url, else this machine. Answers arrive on the main thread.
 */
class RetrofitClient private constructor(val baseUrl: String) {

    private val retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    companion object {
        const val BASE_URL_KEY = "backend.url"
        private const val DEFAULT_URL = "http://127.0.0.1:8080/"
        // Null until init runs, or when the manifest has no meta-data or lacks the key.
        private var configuredUrl: String? = null
        private var client: RetrofitClient? = null

        // Must run before getInstance for the manifest value to count; until then only the system
        // property or the default apply.
        fun init(context: Context) {
            configuredUrl = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString(BASE_URL_KEY)
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): RetrofitClient {
            val url = System.getProperty(BASE_URL_KEY) ?: configuredUrl ?: DEFAULT_URL
            // Example: if the property is changed after a client was built, the cached client
            // fails takeIf and a fresh one replaces it; an unchanged URL reuses the cached client.
            return client?.takeIf { it.baseUrl == url } ?: RetrofitClient(url).also { client = it }
        }
    }
}
