/*
 * Holds banner feed settings; every field is nullable with a default.
 */
package com.garrilix.ad.msdk.bean

data class BannerFeedBean(
    var smallAdType: Int? = 1,
    var module_type: String? = "",
    var isDarkStyle: Boolean? = false
)
