/*
 * Both fields are nullable vars only so that release can clear them; after release, the helper
 * holds neither reference.
 */
package unnamed

import android.content.Context

/**
 * Holds a test screen and the [PhaseListener] of its stages while the screen lives; [release]
 * lets go of both.
 */
class NetHelper(private var context: Context?, private var listener: PhaseListener?) {
    fun release() {
        context = null
        listener = null
    }
}
