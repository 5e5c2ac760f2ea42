/*
 * The confirm value is ignored. It hands runWithRtaCheck a lambda, and that lambda moves the
 * fragment to state 2 whenever it is invoked.
 */
package com.garrilix.walk.home.fragment

/**
 * RTA 弹窗回调：执行检查后切换到状态 2。
 */
internal class RtaDialogResultHandler(
    private val fragment: NewHomeStepFragment
) : (Boolean) -> Unit {
    override fun invoke(confirm: Boolean) {
        // Both true and false take this same path.
        NewHomeStepFragment.runWithRtaCheck(fragment) { applyStateTwo(fragment) }
    }

    companion object {
        private fun applyStateTwo(fragment: NewHomeStepFragment) {
            fragment.setState(2)
        }
    }
}
