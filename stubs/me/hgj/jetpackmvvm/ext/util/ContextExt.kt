package me.hgj.jetpackmvvm.ext.util

import android.content.Context
import android.net.ConnectivityManager

/** Replacement for JetpackMvvm's context extension (the library is not served). */
fun Context.getConnectivityManager(): ConnectivityManager? =
    getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
