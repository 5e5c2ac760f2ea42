/*
 * Binds setting rows into tool_item_setting views: each row shows its title, a side text picked
 * from what the title contains, and a divider on every row except the last.
 */
package com.common.setting.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.setting.R
import com.garrilix.common.utils.CacheUtils
import unnamed.SettingInfo

class ToolSettingAdapter : BaseQuickAdapter<SettingInfo.SettingItem, BaseViewHolder>(R.layout.tool_item_setting) {

    override fun convert(holder: BaseViewHolder, item: SettingInfo.SettingItem) {
        holder.setText(R.id.tvUserTitle, item.title)
        // The colour is reset on every bind so a recycled holder does not keep the red of an
        // earlier 注销 row.
        holder.setTextColor(R.id.tv_more, Color.parseColor("#2B2B2B"))
        if (item.title.contains("缓存")) {
            holder.setText(R.id.tv_more, CacheUtils.getCacheSize(holder.itemView.context) + "MB")
        } else if(item.title.contains("注销")){
            holder.setText(R.id.tv_more, "注销后无法恢复")
            holder.setTextColor(R.id.tv_more, Color.parseColor("#FF0000"))
        }else{
            holder.setText(R.id.tv_more,"")
        }
        // With 5 items only layoutPosition 4 hides view_line; a null bindingAdapter makes the
        // target -1.
        if (holder.layoutPosition == (holder.bindingAdapter?.itemCount ?: 0) - 1) {
            holder.setVisible(R.id.view_line, false)
        } else {
            holder.setVisible(R.id.view_line, true)
        }
    }


}
