package com.garrilix.common.base

import androidx.fragment.app.Fragment

/**
 * A fragment told when it shows: each resume while not hidden sets up the status bar and calls
 * [onVisible].
 */
open class BaseFragment : Fragment() {

    open fun onVisible() {}

    open fun initImmersionBar() {}

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            initImmersionBar()
            onVisible()
        }
    }
}
