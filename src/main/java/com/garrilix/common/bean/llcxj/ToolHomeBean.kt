/*
 * Holds two nullable item lists, each defaulting to an empty list.
 */
package com.garrilix.common.bean.llcxj

data class ToolHomeBean(
    var list1: List<ItemBean>? = listOf(),
    var list2: List<ItemBean>? = listOf()
){
    /**
     * An item's id defaults to -1 and its text fields to empty strings.
     */
    data class ItemBean(
        var id: Int? = -1,
        var name: String? = "",
        var desc: String? = "",
        var icon_url: String? = ""
    )
}
