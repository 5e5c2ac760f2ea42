/*
 * Builds signed parameter maps and the header string from app, device and user data. buildHeader
 * reads App.instance, so it needs App.onCreate to have run.
 */
package com.garrilix.common.network

import android.os.Build
import com.garrilix.common.app.App
import java.security.MessageDigest
import java.util.TreeMap

/**
 * Request parameters and the HEADER value the backend reads.
 */
object NetworkUtils {

    /**
     * The parameters in key order plus "sign", the MD5 of key=value pairs joined by '&'.
     */
    @JvmStatic
    fun signParams(params: Map<String, String>): Map<String, String> {
        // TreeMap sorts the keys, so the same parameters sign the same way whatever their input
        // order.
        val sorted = TreeMap(params)
        // Example: {b=2, a=1} gives the plain text a=1&b=2, with values not URL-encoded.
        val plain = sorted.entries.joinToString("&") { "${it.key}=${it.value}" }
        // Added after the plain text is built, so a "sign" key the caller passes is signed and
        // then overwritten.
        sorted["sign"] = MessageDigest.getInstance("MD5").digest(plain.toByteArray())
            .joinToString("") { "%02x".format(it) }
        return sorted
    }

    /**
     * The HEADER value: the app, its version and the device, with the user's token when
     * [withToken] and the time when [withTime].
     */
    @JvmStatic
    fun buildHeader(withToken: Boolean, withTime: Boolean): String {
        val app = App.instance
        // A null versionName becomes an empty string.
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
        val parts = mutableListOf("app=${app.packageName}", "version=$version", "model=${Build.MODEL}")
        if (withToken) parts += "token=${unnamed.UserManager.getInstance().token}"
        // Seconds since the epoch, not milliseconds.
        if (withTime) parts += "time=${System.currentTimeMillis() / 1000}"
        return parts.joinToString("&")
    }
}
