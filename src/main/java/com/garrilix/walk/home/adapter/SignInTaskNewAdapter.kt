/*
 * Grid adapter for the sign-in days. Both item types share one layout; the span lookup gives type
 * 1 two columns and every other type one. convert fills the day label and the money or signed text
 * for each day.
 */
package com.garrilix.walk.home.adapter

import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.walk.SignInDataHomeBean.DailyGold
import com.garrilix.walk.R

/** The sign-in days: each day's money, or 已签 once signed; the last day (type 1) is twice as wide. */
class SignInTaskNewAdapter : BaseMultiItemQuickAdapter<DailyGold, BaseViewHolder>() {
    init {
        // The type changes only the width, not the layout.
        addItemType(0, R.layout.item_sign_in_task_new)
        addItemType(1, R.layout.item_sign_in_task_new)
        setGridSpanSizeLookup(object : GridSpanSizeLookup {
            // For example, in a four-column grid the type-1 day fills two cells and the other days
            // one each.
            override fun getSpanSize(gridLayoutManager: GridLayoutManager, viewType: Int, position: Int) =
                if (viewType == 1) 2 else 1
        })
    }

    fun setData(list: List<DailyGold>) = setList(list)

    override fun convert(holder: BaseViewHolder, item: DailyGold) {
        // 今天 replaces the day number for today, and 已签 replaces the money once the day is signed.
        holder.setText(R.id.dayTv, if (item.is_today) "今天" else "第${item.day}天")
            .setText(R.id.moneyTv, if (item.signed) "已签" else "${item.money}元")
    }
}
