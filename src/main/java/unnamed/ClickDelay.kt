/*
 * Debounces clicks through ClickUtils; every view using this passes the same key, "clickDelay".
 */
package unnamed

import android.view.View
import com.garrilix.common.utils.ClickUtils

/** Runs [action] on a click of this view, unless it comes within 500 ms of the last that ran. */
fun View.clickDelay(action: () -> Unit) = setOnClickListener {
    if (ClickUtils.passClickInterval("clickDelay", 500L)) action()
}
