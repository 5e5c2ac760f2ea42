/*
 * Tells whether an activity can still take UI work: present, not finishing and not destroyed.
 */
package unnamed

import android.app.Activity

object ActivityUtils {
    fun isAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    fun isActivityAlive(activity: Activity?): Boolean = isAlive(activity)
}
