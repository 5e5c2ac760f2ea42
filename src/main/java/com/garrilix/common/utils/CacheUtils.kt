/*
 * Measures and clears the internal cache directory and, when one exists, the external one.
 */
package com.garrilix.common.utils

import android.content.Context
import java.io.File
import java.text.DecimalFormat

/**
 * The app's cache folders: their size in MB with two decimals, and clearing them.
 */
object CacheUtils {
    /**
     * listOfNotNull drops externalCacheDir when it is null, for example when external storage is
     * unavailable.
     */
    private fun folders(context: Context) = listOfNotNull(context.cacheDir, context.externalCacheDir)

    fun getCacheSize(context: Context): String =
        DecimalFormat("0.00").format(folders(context).sumOf { size(it) } / 1024.0 / 1024.0)

    /**
     * Deletes each folder's contents but keeps the folders themselves.
     */
    fun clearCache(context: Context) = folders(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }

    /**
     * Recurses through directories. A directory whose listFiles returns null counts as 0.
     */
    private fun size(file: File): Long = if (file.isDirectory) file.listFiles()?.sumOf { size(it) } ?: 0 else file.length()
}
