/*
 * Plain data holder whose four nullable string fields default to empty strings.
 */
package com.garrilix.common.bean.llcxj

data class QueryPhoneBean(
    var location: String? = "",
    var areacode: String? = "",
    var zip: String? = "",
    var isp: String? = ""
)
