package com.garrilix.walk.home.fragment

import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.helper.ToastHelper

/**
 * 免费领能量请求成功 → 切换状态、关闭弹窗、提示并刷新步数。
 */
internal class EnergyOverSuccessHandler(
    private val fragment: NewHomeStepFragment
) : (TakeLivesBean.Result?) -> Unit {
    override fun invoke(result: TakeLivesBean.Result?) {
        // The response can arrive after the fragment is unusable; skip every step then.
        if (NewHomeStepFragment.isInvalidState(fragment)) return
        fragment.setState(2)
        // The dialog may be null, and dismiss() is called only when it exists.
        NewHomeStepFragment.getEnergyDialog(fragment)?.dismiss()
        ToastHelper.showToast("免费领能量成功！")
        fragment.updateStepCount(NewHomeStepFragment.getStepCount(fragment))
    }
}
