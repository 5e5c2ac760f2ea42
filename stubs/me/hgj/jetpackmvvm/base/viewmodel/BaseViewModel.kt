package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Replacement for JetpackMvvm's BaseViewModel (the library is not served): the view models'
 * common base.
 */
open class BaseViewModel : ViewModel()
