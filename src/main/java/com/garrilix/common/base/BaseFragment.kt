/*
 * Base fragment with two empty hooks for subclasses and checks of its own lifecycle state.
 */
package com.garrilix.common.base

import androidx.fragment.app.Fragment

/**
 * A fragment told when it shows: each resume while not hidden sets up the status bar and calls
 * [onVisible].
 */
open class BaseFragment : Fragment() {

    open fun onVisible() {}

    open fun initImmersionBar() {}

    /** Added to its activity. */
    fun isActive(): Boolean = isAdded && !isDetached

    /** Its view or its activity is gone. */
    fun isDestroyedState(): Boolean = view == null || activity?.isFinishing != false

    override fun onResume() {
        super.onResume()
        // A hidden fragment still resumes with its activity, so this check keeps both hooks from
        // running while it is hidden.
        if (!isHidden) {
            initImmersionBar()
            onVisible()
        }
    }
}
