package com.garrilix.common.bean

/** The target withdraw's answer: the money paid out to Alipay. */
class TargetWithdrawResultBean(val money: String? = null)
