package com.garrilix.ad.msdk.bean

/**
 *
 * @Description:    NativeFeedBean
 */
data class NativeFeedBean(
    val isDialog: Boolean = true,//是否在dialog里面加载
    val module_type: String,//对应的模块
    val did: String = "",
    val isRemoveView: Boolean? = true,//是否移除view
)
