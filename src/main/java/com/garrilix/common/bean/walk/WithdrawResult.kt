/*
 * The money is set at construction; payType and showCalendarRemind are filled in afterwards by
 * callers.
 */
package com.garrilix.common.bean.walk

/**
 * A withdraw's answer: the money paid, how (payType 2 Alipay, else WeChat), and whether to offer
 * the sign-in reminder.
 */
class WithdrawResult(val money: String? = null) {
    var payType = 0
    var showCalendarRemind = false

    fun isShowCalendarRemind() = showCalendarRemind
}
