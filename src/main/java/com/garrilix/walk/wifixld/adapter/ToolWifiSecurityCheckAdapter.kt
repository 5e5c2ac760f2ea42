/*
 * Binds each security check item to a row. The item's flags decide which of the spinner and the
 * result text are visible and what colour the result takes, so changing an item and rebinding its
 * row is how progress appears.
 */
package com.garrilix.walk.wifixld.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.walk.ToolWifiSecurityCheckModel
import com.garrilix.walk.R

/** The check rows: the title, a spinner while the row is checked, then its result, blue when safe and red when not. */
class ToolWifiSecurityCheckAdapter :
    BaseQuickAdapter<ToolWifiSecurityCheckModel.Result.MyList, BaseViewHolder>(R.layout.tool_item_wifi_security_check) {
    override fun convert(holder: BaseViewHolder, item: ToolWifiSecurityCheckModel.Result.MyList) {
        // setGone hides a view when its flag is true, so startCheck shows the spinner and
        // showResult the result, each on its own. status true gives #FF3882FF and false #FFFD5243,
        // and the text is set even while hidden.
        holder.setText(R.id.tvTitle, item.title)
            .setGone(R.id.pbCheck, !item.startCheck)
            .setGone(R.id.tvResult, !item.showResult)
            .setText(R.id.tvResult, item.statusText)
            .setTextColor(R.id.tvResult, Color.parseColor(if (item.status) "#FF3882FF" else "#FFFD5243"))
    }
}
