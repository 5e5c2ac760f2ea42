package com.garrilix.common.bean.jxll

/**
 * 手机号归属结果
 *
 */
data class QueryPhoneResultBean(
    var province: String? = "",
    var city: String? = "",
    var company: String? = "", // 运营商
    var areacode: String? = "",
    var zip: String? = ""
)
