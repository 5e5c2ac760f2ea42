package com.garrilix.common.bean

/** The gold a reward earned, with the server's message. */
data class GoldBean(var gold: Int = 0, var msg: String? = null)
