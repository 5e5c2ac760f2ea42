package com.garrilix.common.utils

import android.os.SystemClock

/**
 * Click throttling: a click within [INTERVAL] ms of the last one that passed is too fast. Every
 * check answers true for a click that passes (its callers return on false), and remembers it.
 */
object ClickUtils {
    private const val INTERVAL = 500L
    private var lastClick = 0L

    fun canClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick in 0 until INTERVAL) return false
        lastClick = now
        return true
    }

    fun isFastClick(): Boolean = canClick()
    fun isValidClick(): Boolean = canClick()
    fun isSingleClick(): Boolean = canClick()
    fun isNotFastClick(): Boolean = canClick()
    fun passClickInterval(): Boolean = canClick()

    /** The next click passes whatever its time. */
    fun reset() {
        lastClick = 0L
    }

    fun resetClick() = reset()
}
