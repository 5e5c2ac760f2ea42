/*
 * Binds each wallpaper result into a full-screen detail page with the wallpaper image, download
 * and favorite buttons, and a clock with time and date. Button labels and the favorite icon's
 * selected state follow the item's download and collect flags. Taps are only reported for the
 * child views registered in init, and whoever sets the adapter's child-click listener decides what
 * they do.
 */
package com.common.wallpaper.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.wallpaper.R
import com.garrilix.common.bean.Wallpaper
import unnamed.DateUtils
import unnamed.ImageLoader
import java.util.Date

class ToolWallpaperDetailAdapter :
    BaseQuickAdapter<Wallpaper.Result, BaseViewHolder>(R.layout.tool_item_wallpaper_detail) {

    init {
        // Registers these views so a child-click listener on the adapter fires for them; a view
        // left out of this list would not report taps.
        addChildClickViewIds(
            R.id.llDownload,
            R.id.ivWallpaperDetail,
            R.id.ll_favorite,
        )
    }

    override fun convert(holder: BaseViewHolder, item: Wallpaper.Result) {
        val ivFavorite = holder.getView<View>(R.id.iv_favorite)
        val tvFavorite = holder.getView<TextView>(R.id.tv_favorite)
        val tvDownload = holder.getView<TextView>(R.id.tvDownload)
        if (item.isDownload()) {
            tvDownload.text = "已下载"
        } else {
            tvDownload.text = "下载"
        }
        // The collect flag is an Int where 1 means collected; any other value, including 0, shows
        // as not collected.
        ivFavorite.isSelected = item.isCollect() == 1
        if (item.isCollect() == 1) {
            tvFavorite.text = "已收藏"
        } else {
            tvFavorite.text = "收藏"
        }
        ImageLoader.load(context, item.getImg(), holder.getView<ImageView>(R.id.ivWallpaperDetail))
        // Time, date and weekday come from the system clock at bind time, not from the item, so
        // each page shows the moment it was bound and does not update afterwards.
        var timeText = DateUtils.format(System.currentTimeMillis(), DateUtils.TIME_PATTERN)
        holder.setText(R.id.tvTime, timeText)
        var dateText = DateUtils.format(System.currentTimeMillis(), DateUtils.DATE_PATTERN)
        var week = DateUtils.getWeekday(Date(System.currentTimeMillis()))
        holder.setText(R.id.tvDate, "$dateText $week")
    }

}
