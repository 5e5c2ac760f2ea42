/*
 * A single shared instance ties a lifecycle owner's registration with NetEventManager to that
 * owner's lifecycle.
 */
package com.garrilix.common.net.netevent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Registers a page with [NetEventManager] until the page is destroyed.
 */
class NetChangeObserver private constructor() {
    fun bind(owner: LifecycleOwner) {
        NetEventManager.getInstance().register(owner)
        // The event's source is the owner passed in, so the subscriber removed on destroy matches
        // the one registered.
        owner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_DESTROY) NetEventManager.getInstance().unregister(source)
        })
    }

    companion object {
        /**
         * The only instance, since the constructor is private.
         */
        private val observer = NetChangeObserver()

        fun get() = observer
    }
}
