/*
 * Adds the keep-screen-on flag to the activity's window; nothing in this object ever clears it.
 */
package unnamed

import android.app.Activity
import android.view.WindowManager

/** Keeps the screen on while a video page shows in [activity] (null: nothing to do). */
object VideoStateHelper {
    fun syncVideoState(activity: Activity?) {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
