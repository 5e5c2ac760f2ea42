/*
 * Handles a click flag from the random-withdraw dialog. Flag 1 sends requestRandomTx("3") through
 * the fragment's presenter and marks randomTxPending once that request ends. Any other flag
 * schedules resetRandomTx on the fragment's view after 500 ms.
 */
package com.garrilix.walk.home.fragment

import com.garrilix.common.bean.BaseRequestModel
import unnamed.RequestCallback

/**
 * 随机提现弹窗的回调处理器。1 = 提交请求；其它 = 延迟 500ms 后处理。
 */
internal class RandomTxClickListener(
    private val fragment: NewHomeStepFragment
) : (Int) -> Unit {
    override fun invoke(clickFlag: Int) {
        if (clickFlag == 1) {
            // If the presenter is null, no request is sent and the pending flag stays as it was.
            NewHomeStepFragment.getPresenter(fragment)?.requestRandomTx("3", object : RequestCallback<BaseRequestModel?> {
                // Success and failure both set the same flag, so it marks a finished request, not
                // a successful one.
                override fun onSuccess(v: BaseRequestModel?, msg: Int) {
                    NewHomeStepFragment.setRandomTxPending(fragment, true)
                }

                override fun onFailure(errorMsg: String?, v: Int) {
                    NewHomeStepFragment.setRandomTxPending(fragment, true)
                }
            })
        } else {
            // For example, flag 0 or 2 lands here. If the view is already null, nothing is posted
            // and no reset happens.
            fragment.view?.postDelayed({ runDelayedAction(fragment) }, 500)
        }
    }

    companion object {
        private fun runDelayedAction(fragment: NewHomeStepFragment) {
            NewHomeStepFragment.resetRandomTx(fragment)
        }
    }
}
