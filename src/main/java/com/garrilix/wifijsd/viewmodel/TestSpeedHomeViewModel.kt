/*
 * Holds a progress value starting at 0 as MutableLiveData that callers can set and observe.
 */
package com.garrilix.wifijsd.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class TestSpeedHomeViewModel : BaseViewModel() {
    private val progress = MutableLiveData(0)
    fun getProgress() = progress
}
