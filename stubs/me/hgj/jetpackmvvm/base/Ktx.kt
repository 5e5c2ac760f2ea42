package me.hgj.jetpackmvvm.base

import android.app.Application
import com.garrilix.common.app.App

/**
 * Replacement for JetpackMvvm's Ktx (the library is not served): the application.
 */
object Ktx {
    val app: Application get() = App.instance
}
