/*
 * Converts dp to px through the Float extension dipToPx; every other name and alias here leads to
 * DensityUtil.dp.
 */
package unnamed

/**
 * dp to px through [dipToPx].
 */
object DensityUtil {
    fun dp(value: Int): Int = value.toFloat().dipToPx()

    fun dp2px(value: Int): Int = dp(value)
}

typealias DensityUtils = DensityUtil

typealias DimenUtils = DensityUtil

typealias DimensionUtils = DensityUtil

typealias DpUtils = DensityUtil

fun dp2px(value: Int): Int = DensityUtil.dp(value)

fun dpToPx(value: Int): Int = DensityUtil.dp(value)
