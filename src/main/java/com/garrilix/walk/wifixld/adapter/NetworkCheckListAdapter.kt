/*
 * Shows each check item in an item_network_check row, setting its title and description text.
 * Clicks on a row are handled outside this adapter.
 */
package com.garrilix.walk.wifixld.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.CheckListBean
import com.garrilix.walk.R

/** The check tools: title and description. */
class NetworkCheckListAdapter : BaseQuickAdapter<CheckListBean.ItemBean, BaseViewHolder>(R.layout.item_network_check) {
    /**
     * setText returns the holder, so both texts are set in one chain each time a row is bound.
     */
    override fun convert(holder: BaseViewHolder, item: CheckListBean.ItemBean) {
        holder.setText(R.id.checkTitle, item.title).setText(R.id.checkDescribe, item.describe)
    }
}
