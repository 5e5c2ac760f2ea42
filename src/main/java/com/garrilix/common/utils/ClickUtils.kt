package com.garrilix.common.utils

import android.os.SystemClock

/**
 * Click throttling: a click within [INTERVAL] ms of the last one that passed is too fast.
 */
object ClickUtils {
    private const val INTERVAL = 500L
    private var lastClick = 0L

    /** True for a click too soon after the last one; a click that passes is remembered. */
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < INTERVAL) return true
        lastClick = now
        return false
    }

    fun canClick(): Boolean = !isFastClick()
    fun isValidClick(): Boolean = !isFastClick()
    fun isSingleClick(): Boolean = !isFastClick()
    fun isNotFastClick(): Boolean = !isFastClick()
    fun passClickInterval(): Boolean = !isFastClick()

    /** The next click passes whatever its time. */
    fun reset() {
        lastClick = 0L
    }

    fun resetClick() = reset()
}
