/*
 * Renders each speed-test group as a row showing its name and description above a four-column grid
 * of app icons. Each row hosts a nested RecyclerView. Its adapter and spacing decoration are
 * created once and kept when the row is recycled, so a rebind only swaps the icon list.
 */
package com.garrilix.wifijsd.ui.adapter

import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.wifijsd.R
import com.garrilix.wifijsd.bean.MoreTestSpeedBean
import com.garrilix.wifijsd.databinding.ItemSpeedMoreBinding
import unnamed.DensityUtil

class TestSpeedMoreAdapter :
    BaseQuickAdapter<MoreTestSpeedBean.MoreTestItemBean, BaseDataBindingHolder<ItemSpeedMoreBinding>>(
        R.layout.item_speed_more
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemSpeedMoreBinding>,
        item: MoreTestSpeedBean.MoreTestItemBean
    ) {
        holder.dataBinding?.apply {
            secondTextView.text = item.name
            firstTextView.text = item.desc
            /*---------------- recycleView 配置 - 开始 ----------------*/
            recyclerView.layoutManager = GridLayoutManager(context, 4)
            // This guard stops a recycled row from gaining another spacing decoration on each
            // bind, which would widen the gaps every time.
            if (recyclerView.itemDecorationCount == 0)
                recyclerView.addItemDecoration(
                    GridSpacingItemDecoration(
                        4,
                        DensityUtil.dp(20),
                        DensityUtil.dp(10),
                        false
                    )
                )
            // Reuses the nested adapter left on a recycled row; a new one is attached only the
            // first time that view is bound.
            var adapter = recyclerView.adapter as? TestSpeedMoreItemAdapter
            if (adapter == null) {
                adapter = TestSpeedMoreItemAdapter()
                recyclerView.adapter = adapter
            }
            adapter.setList(item.list)
            /*---------------- recycleView 配置 - 结束 ----------------*/
            executePendingBindings()
        }
    }
}
