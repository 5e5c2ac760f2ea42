/*
 * Answers the SDK's play-again question with yes every time, and stores the offered count on the
 * listener first.
 */
package unnamed

import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * Lets a reward video play again whenever it offers, and numbers each play-again on the
 * listener so its log lines name the pass.
 */
class PlayAgainController : TTRewardVideoAd.RewardAdPlayAgainController {
    private var listener: RewardPlayAgainListener? = null

    fun setListener(listener: RewardPlayAgainListener) {
        this.listener = listener
    }

    fun setPlayAgainListener(listener: RewardPlayAgainListener) = setListener(listener)

    override fun getPlayAgainCondition(nextPlayAgainCount: Int): Boolean {
        // With no listener set, the count is dropped but play-again is still allowed.
        listener?.playAgainIndex = nextPlayAgainCount
        return true
    }
}
