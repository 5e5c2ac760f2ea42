/*
 * Throttles taps by remembering, for each key, the elapsed-realtime of the last tap that passed.
 */
package com.garrilix.common.utils

import android.os.SystemClock

/**
 * Click throttling: a click within [INTERVAL] ms of the last one that passed is too fast. Every
 * check answers true for a click that passes (its callers return on false), and remembers it.
 * Each check keeps its own time, so checks of two names in one tap don't stop each other.
 */
object ClickUtils {
    private const val INTERVAL = 500L
    private val lastClicks = HashMap<String, Long>()

    /** The same check for the clicks of [key], [interval] ms apart. */
    fun passClickInterval(key: String, interval: Long): Boolean {
        // elapsedRealtime counts from boot, so changing the wall clock doesn't move it.
        val now = SystemClock.elapsedRealtime()
        val last = lastClicks[key]
        // A click is rejected only when the gap lies in 0 until interval. With interval 500 and
        // last 1000, a click at 1400 (gap 400) is rejected and one at 1500 passes. A negative gap
        // also passes.
        if (last != null && now - last in 0 until interval) return false
        // Only clicks that pass update the time, so a burst of rejected taps doesn't stretch the
        // wait.
        lastClicks[key] = now
        return true
    }

    fun canClick(): Boolean = passClickInterval("canClick", INTERVAL)
    fun isFastClick(): Boolean = passClickInterval("isFastClick", INTERVAL)
    fun isValidClick(): Boolean = passClickInterval("isValidClick", INTERVAL)
    fun isSingleClick(): Boolean = passClickInterval("isSingleClick", INTERVAL)
    fun isNotFastClick(): Boolean = passClickInterval("isNotFastClick", INTERVAL)
    fun passClickInterval(): Boolean = passClickInterval("passClickInterval", INTERVAL)

    /** The next click passes whatever its time. */
    fun reset() {
        lastClicks.clear()
    }

    fun resetClick() = reset()
}
