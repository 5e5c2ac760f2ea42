/*
 * Makes subclasses name a layout, so BaseDbFragment always inflates through DataBindingUtil
 * instead of by reflection.
 */
package com.garrilix.mvvm.base

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

/**
 * A [BaseDbFragment] whose binding is inflated from the layout it names.
 */
abstract class BaseVmDbFragment<VM : ViewModel, DB : ViewDataBinding> : BaseDbFragment<VM, DB>() {
    abstract override fun layoutId(): Int
}
