/*
 * Example: 1536000 bytes/s is 1500 KB, which is at least 1024, so the result is "1.46" with
 * "MB/S".
 */
package unnamed

import java.text.DecimalFormat

/**
 * A speed in bytes per second as its number and unit: KB/S below 1 MB/s, else MB/S, with two
 * decimals (1 KB = 1024 bytes).
 */
object SpeedFormatter {
    fun format(bytesPerSecond: Long): Array<String> {
        val kb = bytesPerSecond / 1024f
        val format = DecimalFormat("0.00")
        // The boundary is strict: exactly 1024 KB already shows as 1.00 MB/S.
        return if (kb < 1024) arrayOf(format.format(kb), "KB/S") else arrayOf(format.format(kb / 1024), "MB/S")
    }
}
