/*
 * Implementers return the animators to start on an item view as it appears.
 */
package unnamed

import android.animation.Animator
import android.view.View

/**
 * The animators an item view runs when it appears in a list.
 */
interface ItemAnimation {
    fun createAnimators(view: View): Array<Animator>
}
