package com.garrilix.common.bean.reward

/** 红包奖励结果: the balance, the red packet's money and master, and who took a share. */
class RedRewardResultBean(
    val user_money: String? = null,
    val hongbao_money: String? = null,
    val hongbao_master_name: String? = null,
    val hongbao_master_touxiang: String? = null,
    val user_list: List<UserRedBean>? = null
)

/** One user's share of a red packet. */
class UserRedBean(
    val nickname: String? = null,
    val touxiang: String? = null,
    val money: String? = null
)
