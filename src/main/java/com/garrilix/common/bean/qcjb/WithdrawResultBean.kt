/*
 * Holds the amount and the tip texts, all nullable strings that default to empty.
 */
package com.garrilix.common.bean.qcjb

/** 提现结果. */
class WithdrawResultBean {
    data class Result(
        var money: String? = "",
        var withdraw_tips_title: String? = "",
        var withdraw_tips: String? = ""
    )
}
