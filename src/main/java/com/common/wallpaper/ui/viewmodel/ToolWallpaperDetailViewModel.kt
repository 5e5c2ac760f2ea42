/*
 * Sends a collect request for the given ids, with type as a string, and publishes that type
 * through collectResult once the request's callback fires.
 */
package com.common.wallpaper.ui.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garrilix.common.network.networkRequest

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.ResultCallback

/**
 *
 * @Description:    ToolWallpaperDetailViewModel
 */
class ToolWallpaperDetailViewModel : BaseViewModel() {

    val collectResult = MutableLiveData<Int?>()

    fun requestCollect(ids: String, type: Int) {
        networkRequest(this).requestCollect(ids, type.toString(), ResultCallback {
            // Uses value rather than postValue, which LiveData allows only on the main thread.
            collectResult.value = type
        })
    }

}
