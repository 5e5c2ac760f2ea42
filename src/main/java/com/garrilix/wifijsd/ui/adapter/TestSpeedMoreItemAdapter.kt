/*
 * Binds each app entry of a speed-test group to an icon cell by loading its img into ivIcon
 * through ImageLoader. It is the nested adapter that TestSpeedMoreAdapter attaches to every group
 * row.
 */
package com.garrilix.wifijsd.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.wifijsd.R
import com.garrilix.wifijsd.bean.MoreTestSpeedBean
import com.garrilix.wifijsd.databinding.ItemSpeedMoreItemBinding
import unnamed.ImageLoader

class TestSpeedMoreItemAdapter :
    BaseQuickAdapter<MoreTestSpeedBean.MoreTestItemAppBean, BaseDataBindingHolder<ItemSpeedMoreItemBinding>>(
        R.layout.item_speed_more_item
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemSpeedMoreItemBinding>,
        item: MoreTestSpeedBean.MoreTestItemAppBean
    ) {
        holder.dataBinding?.apply {
            ImageLoader.load(holder.itemView.context, item.img, ivIcon)
            // Applies the pending binding changes now rather than on the next frame.
            executePendingBindings()
        }
    }
}
