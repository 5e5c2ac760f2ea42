package com.garrilix.walk.reward.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 功能： 红包奖励结果 ViewModel
 */
class RedRewardResultViewModel : BaseViewModel() {

    /**
     * Plain fields, not observable. Changes made after the binding reads them do not reach the
     * layout.
     */
    var userMoney = "0.00" // 我的余额
    var hongbaoMoney = "0.00" //  红包总的金额
    var masterTitle = "" //  红包助手的红包
    var masterAvatar = ""  // 头像
}
