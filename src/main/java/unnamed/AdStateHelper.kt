/*
 * One call wrapping App.setAdState, so ad code need not know the value.
 */
package unnamed

import com.garrilix.common.app.App

/**
 * The app's ad state, set back to 0 (no ad pending) when an ad shows.
 */
object AdStateHelper {
    fun reset() = App.setAdState(0)
}
