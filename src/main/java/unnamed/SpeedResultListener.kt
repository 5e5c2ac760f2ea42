/*
 * Progress reports carry the peak so far and the current speed; the final call carries two speeds.
 */
package unnamed

/**
 * A speed test's results in bytes per second: [onFinished] gets the download speed first, then
 * the upload speed.
 */
interface SpeedResultListener {
    fun onProgress(peakSpeed: Long, realTimeSpeed: Long)

    fun onFinished(realSpeed: Long, peekSpeed: Long)
}
