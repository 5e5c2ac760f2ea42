/*
 * The two outcomes a reward video reports; success may carry a null bean and a toast text.
 */
package unnamed

import com.garrilix.common.bean.GoldBean

/** The end of a reward video: the gold the server gave, or why there is none. */
interface RewardVideoListener {
    fun onRewardSuccess(goldBean: GoldBean?, rewardToastMessage: String?)

    fun onRewardFail(message: String?)
}
