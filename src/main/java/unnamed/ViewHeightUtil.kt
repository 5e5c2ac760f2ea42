/*
 * Sets a view's layout height; reassigning layoutParams makes the view request a new layout.
 */
package unnamed

import android.view.View

object ViewHeightUtil {
    fun setHeight(view: View, height: Int) {
        val params = view.layoutParams
        params.height = height
        view.layoutParams = params
    }
}
