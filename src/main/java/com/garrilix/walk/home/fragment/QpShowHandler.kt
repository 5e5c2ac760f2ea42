/*
 * A callback that ignores its event argument. The position it was built with decides what it does.
 * Only 24002 sets the fragment's qpPending flag and opens the withdraw page with closeFlag true.
 * Every path returns null.
 */
package com.garrilix.walk.home.fragment

import com.garrilix.b_withdraw.helper.WithdrawHelper

/**
 * 全屏弹窗回调。position=24002 时设置 qpPending 并打开提现页。
 */
internal class QpShowHandler(
    private val position: Int,
    private val fragment: NewHomeStepFragment
) : (Int) -> Unit? {
    override fun invoke(event: Int): Unit? {
        // For example, position 24001 returns here without touching the fragment.
        if (position != 24002) return null
        NewHomeStepFragment.setQpPending(fragment, true)
        WithdrawHelper.getInstance().navigate(NewHomeStepFragment.getHostActivity(fragment), closeFlag = true)
        return null
    }
}
