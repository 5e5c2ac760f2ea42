/*
 * Router IProvider contract with one callback that receives an Activity.
 */
package com.common.setting.router

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface SettingCallBack : IProvider {
    fun onSettingChanged(activity: Activity)
}
