/*
 * Fills each withdraw rule row with its amount followed by 元, and with a button text chosen by
 * withdraw_status.
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean

/**
 * The wallet's withdraw rules: the amount and a button by withdraw_status (1 answer to earn it,
 * 2 withdraw it, else done).
 */
class WithdrawTaskAdapter :
    BaseQuickAdapter<AnswerWithdrawBean.Result.Rule_list, BaseViewHolder>(R.layout.item_withdraw_task_wallet) {

    override fun convert(holder: BaseViewHolder, item: AnswerWithdrawBean.Result.Rule_list) {
        holder.setText(R.id.tv_task_money, "${item.money}元")
        // Any status other than 1 or 2, such as 0 or 3, shows 已提现.
        holder.setText(R.id.stv_status_btn, when (item.withdraw_status) {
            1 -> "去答题"
            2 -> "立即提现"
            else -> "已提现"
        })
    }
}
