/*
 * Item animation that fades a view's alpha from startAlpha up to fully opaque.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class FadeInAnimator(private val startAlpha: Float = 0f) : ItemAnimation {

    /**
     * Returns one linear 300 ms animator; with the default startAlpha of 0 the view starts fully
     * transparent.
     */
    override fun createAnimators(view: View): Array<Animator> {
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f)
        animator.duration = 300
        animator.interpolator = LinearInterpolator()
        return arrayOf(animator)
    }
}
