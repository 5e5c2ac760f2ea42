/*
 * Event classes, most of them a task id with a position. Data classes compare by value, so two
 * events with equal fields are equal.
 */
package com.garrilix.common.event

/*
 * The events a watched reward video is dispatched as (RewardSinglePresenter, by callBackType).
 */

data class WithdrawRewardEvent(val taskId: String, val position: Int)

data class CashTaskEvent(val taskId: String, val position: Int)

data class MoneyTaskEvent(val taskId: String, val position: Int)

data class WalletWithdrawEvent(val taskId: String, val position: Int)

data class TaskEvent(val taskId: String, val position: Int)

data class FreeWifiEvent(val taskId: String, val position: Int)

data class PositionRewardEvent(val type: Int, val position: Int) {
    companion object {
        /**
         * 4000, unlike CallBackType.POSITION_CONCAVE (1001); the two constants are not
         * interchangeable.
         */
        const val POSITION_CONCAVE = 4000
    }
}

data class FlowRewardEvent(val type: Int, val position: Int)

/**
 * The Boolean constructor ignores its argument and always gives position 0.
 */
data class RefreshWalkEvent(val position: Int) {
    /** The walk module's own refresh, at no position. */
    constructor(refresh: Boolean) : this(0)
}

/** [double] is the doubled reward of the new-user gift. */
data class RewardVideoEvent(val double: Boolean)

data class RewardEvent(val position: Int, val times: Int, val success: Boolean)

/**
 * Carries no data; its type alone is the signal.
 */
class ExitAppRewardEvent

/** Posted by RewardAdCallbackAdapter when a reward ad pays; [type] is the request's position. */
class AdRewardEvent(val type: Int)

/**
 * An alias, so subscribers to SeeVideoEvent receive AdRewardEvent instances.
 */
typealias SeeVideoEvent = AdRewardEvent

/** The video closed without its reward. */
class RewardNotVerifiedEvent {
    /**
     * Set after construction; stays 0 unless a caller assigns it.
     */
    var position = 0
}
