/*
 * Fills each quiz task row from its status and type. Each branch pairs the button text with a
 * colour resource, so both are always set together.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.GameTaskBean

/**
 * The quiz tasks: title and a button by status (0 go and do it, by type; 1 take the reward;
 * 2 taken).
 */
class GameTaskAdapter :
    BaseQuickAdapter<GameTaskBean.Result.TaskItemBean, BaseViewHolder>(R.layout.item_game_task) {
    override fun convert(holder: BaseViewHolder, item: GameTaskBean.Result.TaskItemBean) {
        // For example, status 0 with type 8 gives 去提现 in the go colour, and status 1 gives 领取. Any
        // status other than 0 or 1 gives 已领取.
        val (text, color) = when (item.status) {
            0 -> when (item.type) {
                1 -> "去签到"
                8 -> "去提现"
                else -> "去答题"
            } to R.color.answer_task_go
            1 -> "领取" to R.color.answer_task_take
            else -> "已领取" to R.color.answer_task_done
        }
        holder.setText(R.id.tv_title, item.title).setText(R.id.stv_btn, text)
        // Text and tint are set on every bind because holders are reused for other items.
        holder.getView<android.view.View>(R.id.stv_btn).backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, color))
    }
}
