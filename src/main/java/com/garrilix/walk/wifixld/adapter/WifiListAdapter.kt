/*
 * Binds each Wi-Fi item to an item_wifi_list row with its name and a button text that follows
 * isConnected.
 */
package com.garrilix.walk.wifixld.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.WifiListBean
import com.garrilix.walk.R

/** The Wi-Fi rows: the name and 已连接 or 连接; the button and the more icon take child clicks. */
class WifiListAdapter : BaseQuickAdapter<WifiListBean.ItemBean, BaseViewHolder>(R.layout.item_wifi_list) {
    init {
        // Only clicks on these two views reach the adapter's child click listener, which tells
        // them apart by view id.
        addChildClickViewIds(R.id.wifiItemBtn, R.id.wifiItemMoreIv)
    }

    override fun convert(holder: BaseViewHolder, item: WifiListBean.ItemBean) {
        // The button keeps its click in both states; only its text changes.
        holder.setText(R.id.wifiItemName, item.name)
            .setText(R.id.wifiItemBtn, if (item.isConnected) "已连接" else "连接")
    }
}
