/*
 * Binds setting rows into tool_item_user views, switching the title colour and arrow icon on the
 * item's isDark flag. A red dot shows when badge has text, and the icon view shows only when icon
 * is non-blank. The side text tv_more is cleared first, then overwritten by whichever title checks
 * match, and the divider is hidden on every row.
 */
package com.common.setting.ui.adapter

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.setting.R
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.utils.CacheUtils
import unnamed.ImageLoader
import unnamed.SettingInfo

class ToolUserAdapter : BaseQuickAdapter<SettingInfo.SettingItem, BaseViewHolder>(R.layout.tool_item_user) {

    override fun convert(holder: BaseViewHolder, item: SettingInfo.SettingItem) {
        holder.setVisible(R.id.stv_red_dot, !item.badge.isNullOrBlank())
        holder.setText(R.id.tvUserTitle, item.title)
        if (item.isDark) {
            holder.setTextColor(R.id.tvUserTitle, context.getColor(R.color.white))
            holder.setImageResource(R.id.appCompatImageView3,R.mipmap.icon_arrow_white)
        } else {
            holder.setTextColor(R.id.tvUserTitle, context.getColor(R.color.color_333333))
            holder.setImageResource(R.id.appCompatImageView3,R.mipmap.icon_arrow_black)
        }
        holder.setGone(R.id.ivUserSetting, item.icon.isBlank())
        ImageLoader.loadIcon(context, item.icon, holder.getView(R.id.ivUserSetting))
        // Reset on every bind, because a recycled holder may still carry another row's side text
        // and the red colour of a 注销 row.
        holder.setText(R.id.tv_more, "")
        holder.setTextColor(R.id.tv_more, Color.parseColor("#C8D2E6"))
        // This is an exact match, unlike the contains() checks below.
        if (item.title == "清除缓存") {
            holder.setText(R.id.tv_more, CacheUtils.getCacheSize(holder.itemView.context) + "MB")
        }
        // These checks run in order and are not exclusive, so a title containing both 注销 and 版本
        // ends with the version text but keeps the red colour.
        if (item.title.contains("注销")) {
            holder.setText(R.id.tv_more, "注销后无法恢复")
            holder.setTextColor(R.id.tv_more, ContextCompat.getColor(context,R.color.red))
        }
        if (item.title.contains("版本")) {
            holder.setText(R.id.tv_more, "v" + AppUtils.getVersionName(context))
        }
        holder.setVisible(R.id.view_line, false)
    }


}
