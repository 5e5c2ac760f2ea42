/*
 * One instance per callback id forwards each click to a shared Listener along with that id, so one
 * listener can serve many views.
 */
package unnamed

import android.view.View

/**
 * The click listener of a binding: hands a click to the binding with the number of its callback.
 */
class OnClickDispatcher(private val listener: Listener, private val callbackId: Int) : View.OnClickListener {
    interface Listener {
        fun onClick(callbackId: Int, view: View)
    }

    override fun onClick(view: View) = listener.onClick(callbackId, view)
}
