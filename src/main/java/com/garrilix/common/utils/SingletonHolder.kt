/*
 * Builds one shared instance lazily, with double-checked locking.
 */
package com.garrilix.common.utils

/**
 * A companion base that makes one instance, from the argument of the first [getInstance].
 */
open class SingletonHolder<T, A>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    /**
     * Once the instance exists, later arguments are ignored. The second null check inside the lock
     * stops two racing threads from both creating one.
     */
    fun getInstance(arg: A): T =
        instance ?: synchronized(this) { instance ?: creator(arg).also { instance = it } }
}
