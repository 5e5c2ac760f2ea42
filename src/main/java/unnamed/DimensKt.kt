/*
 * Converts dip to whole pixels by display density, rounding to nearest: 1.5f at 1.5 gives 2.
 */
package unnamed

import me.hgj.jetpackmvvm.base.Ktx

fun Float.dipToPx(): Int {
    val scale =Ktx.app.resources.displayMetrics.density
    return (this * scale + 0.5f).toInt()
}
