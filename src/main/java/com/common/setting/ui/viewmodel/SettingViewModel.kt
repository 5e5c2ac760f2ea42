/*
 * Asks the server for the user-centre info through a repository made on first use, saves the
 * nickname of a non-null result, and passes the result to the caller.
 */
package com.common.setting.ui.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.MmkvStore
import unnamed.ResultCallback
import unnamed.SettingInfo
import unnamed.UidRequestHelper
import unnamed.UserManager

class SettingViewModel : BaseViewModel() {
    private val repository by lazy { UidRequestHelper() }

    /**
     * Loads the user centre from the server, keeps the user's nickname and hands the info on
     * (null when the request fails), on the main thread.
     */
    fun loadUserInfo(onLoaded: (SettingInfo?) -> Unit) {
        // A success with no body also reaches onLoaded as null.
        repository.requestSettingInfo(ResultCallback<SettingInfo>(success = { info ->
            info?.let { MmkvStore.putString(UserManager.KEY_NICKNAME, it.nickname) }
            onLoaded(info)
        }, error = { onLoaded(null) }))
    }
}
