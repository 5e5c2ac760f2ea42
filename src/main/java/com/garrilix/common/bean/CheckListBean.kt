/*
 * Holds a type string and a list of items, each with nullable titles and descriptions that default
 * to empty.
 */
package com.garrilix.common.bean

data class CheckListBean(var type:String ?="",var data:List<ItemBean> = emptyList() ) {
    data class  ItemBean(var type:String ?="",var title:String ?="",var describe:String ?="",var title_second:String ?="",var describe_second:String ?="")
}
