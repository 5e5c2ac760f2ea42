/*
 * Fills each comparison row with an app's name, icon and measured time, then colours its status
 * tag by the rating label. convert hands the label to bindStatus, which maps it to a tag
 * background drawable and also sets the label as the tag text.
 */
package com.garrilix.wifijsd.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.wifijsd.R
import com.garrilix.wifijsd.bean.ToolTestRateBean
import com.garrilix.wifijsd.databinding.ItemSpeedRateBinding
import unnamed.ImageLoader

class TestSpeedRateAdapter :
    BaseQuickAdapter<ToolTestRateBean.TestRateItem, BaseDataBindingHolder<ItemSpeedRateBinding>>(
        R.layout.item_speed_rate
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemSpeedRateBinding>,
        item: ToolTestRateBean.TestRateItem
    ) {
        holder.dataBinding?.apply {
            tvAppSpeed.text = "${item.sd}ms"
            tvAppName.text = item.name
            ImageLoader.load(context, item.img, ivIcon)
            // A null label is passed as the empty string, so the tag shows no text and bindStatus
            // takes its unmatched path.
            bindStatus(tvStatus, item.sdname ?: "")
        }
    }

    fun bindStatus(tvStatus: TextView, str: String) {
        var resId = 0
        when (str) {
            "极好" -> {
                resId = R.drawable.bg_tag_green
            }

            "极差" -> {
                resId = R.drawable.bg_tag_red
            }

            "一般" -> {
                resId = R.drawable.bg_tag_gray
            }

            "差" -> {
                resId = R.drawable.bg_tag_orange
            }

            "良好" -> {
                resId = R.drawable.bg_tag_yellow
            }
        }
        // resId stays 0 for any label outside the five matched ones, and setBackgroundResource(0)
        // removes the tag background.
        tvStatus.setBackgroundResource(resId)
        tvStatus.text = str
    }
}
