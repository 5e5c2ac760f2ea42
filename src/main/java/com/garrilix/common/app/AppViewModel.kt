package com.garrilix.common.app

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * State shared by the whole app.
 */
class AppViewModel : BaseViewModel() {
    /** True when the user comes back from the withdraw screen and a back ad may show. */
    val backFromWithdrawEvent = MutableLiveData<Boolean>()
}
