/*
 * Reads the app's version name from its own package info, or empty when there is none.
 */
package com.garrilix.common.utils

import android.content.Context

object AppUtils {
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
