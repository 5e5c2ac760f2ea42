/*
 * Truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
 */
package unnamed

object NumberUtil {
    /** The whole part of [value]. */
    fun toInt(value: Float): Int = value.toInt()
}
