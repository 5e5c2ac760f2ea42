/*
 * A shared stateless instance for any place that needs a zero-argument callback.
 */
package com.garrilix.walk.home.fragment

/**
 * RTA 弹窗的空回调。无操作。
 */
internal object RtaDialogNoOp : () -> Unit {
    override fun invoke() {}
}
