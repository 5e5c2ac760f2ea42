package com.garrilix.common.bean.jxll

import com.google.gson.annotations.SerializedName

/**
 * 网络检测历史记录
 *
 */
data class ToolHistoryItemBean(
    @SerializedName("date_t")
    var date: String? = null,
    @SerializedName("diubao")
    var diubao: String? = null,
    @SerializedName("doudong")
    var doudong: Int? = null,
    @SerializedName("download_speed")
    var downloadSpeed: String? = null,
    @SerializedName("select_unit")
    var selectUnit: Int? = null,
    @SerializedName("type_t")
    var type: Int? = null,
    @SerializedName("upload_speed")
    var uploadSpeed: String? = null,
    @SerializedName("yanchi")
    var yanchi: Int? = null
)
