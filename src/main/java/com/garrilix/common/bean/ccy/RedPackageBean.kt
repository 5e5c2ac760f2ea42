package com.garrilix.common.bean.ccy

/** A cash red packet won in the quiz: the amount [gold], the account [balance], its message. */
data class RedPackageBean(var gold: Double = 0.0, var balance: String? = null, var red_msg: String? = null)
