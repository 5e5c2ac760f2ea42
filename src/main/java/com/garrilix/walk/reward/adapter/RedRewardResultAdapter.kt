/*
 * Binds each UserRedBean row to a red_reward_result_item view through data binding, passing it to
 * the layout as its item variable.
 */
package com.garrilix.walk.reward.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.bean.reward.UserRedBean
import com.garrilix.walk.R
import com.garrilix.walk.databinding.RedRewardResultItemBinding

class RedRewardResultAdapter : BaseQuickAdapter<UserRedBean,BaseDataBindingHolder<RedRewardResultItemBinding>>(R.layout.red_reward_result_item) {

    override fun convert(holder: BaseDataBindingHolder<RedRewardResultItemBinding>, item: UserRedBean) {
        holder.dataBinding?.run {
            this.item = item
            // Applies the binding now, so a recycled row shows this item at once rather than on
            // the next frame.
            executePendingBindings()
        }
    }
}
