/*
 * Immutable data classes; the companion constants name the values their position fields take.
 */
package com.garrilix.common.bean.walk

/*
 * The walk module's events a watched reward video is dispatched as (RewardSinglePresenter).
 */

/** A step or red-packet reward of [position], with the eCPM of the video that earned it. */
data class YunDongEvent(val taskId: String, val success: Boolean, val position: Int, val ecpm: String) {
    companion object {
        const val POSITION_RED = 1
        const val POSITION_STEP = 2
        const val POSITION_MONEY_RED = 3
    }
}

/**
 * Only POSITION_FLOW_REWARD_TASK is named here; other position values have no constant.
 */
data class HomeRewardVideoTaskEvent(val taskId: String, val position: Int, val times: Int) {
    companion object {
        const val POSITION_FLOW_REWARD_TASK = 1
    }
}

data class RedPackRewardEvent(val position: Int, val source: String)
