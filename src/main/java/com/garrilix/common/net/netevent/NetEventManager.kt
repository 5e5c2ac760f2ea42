/*
 * Tracks subscribers in a set. The first registration adds the default network callback, and the
 * last unregistration removes it. Both methods are synchronized, so the set and the callback's
 * registration stay in step across threads.
 */
package com.garrilix.common.net.netevent

import android.net.ConnectivityManager
import android.net.Network
import com.garrilix.common.app.App
import com.garrilix.common.utils.NetworkUtils

/**
 * Keeps [NetworkUtils]' network state current while pages are registered: it is read again on
 * each registration and on each change of the default network.
 */
class NetEventManager private constructor() {
    /**
     * A set, so registering the same subscriber twice counts it once, and one unregister removes
     * it.
     */
    private val subscribers = mutableSetOf<Any>()

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = NetworkUtils.updateNetworkInfo()

        override fun onLost(network: Network) = NetworkUtils.updateNetworkInfo()
    }

    private fun connectivity() = App.instance.getSystemService(ConnectivityManager::class.java)

    @Synchronized
    fun register(subscriber: Any) {
        // Checked before adding, so the callback is registered only when the set goes from empty
        // to one.
        if (subscribers.isEmpty()) connectivity().registerDefaultNetworkCallback(callback)
        subscribers += subscriber
        // Refreshes on every registration, not only the first.
        NetworkUtils.updateNetworkInfo()
    }

    @Synchronized
    fun unregister(subscriber: Any) {
        // Unregisters the callback only if this subscriber was present and was the last, so
        // removing an unknown subscriber leaves the callback in place.
        if (subscribers.remove(subscriber) && subscribers.isEmpty()) connectivity().unregisterNetworkCallback(callback)
    }

    companion object {
        private val manager = NetEventManager()

        @JvmStatic
        fun getInstance() = manager
    }
}
