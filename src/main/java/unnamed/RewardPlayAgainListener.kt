/*
 * Forwards a reward video ad's replay events to one optional callback as numeric codes. The codes
 * are 1 show, 2 bar click, 3 close, 4 complete, 5 error, 6 reward verify, 7 reward arrived and 8
 * skipped. Only codes 6 and 7 carry a map built from the SDK's arguments; the rest pass null. With
 * a null callback, events still produce their debug logs.
 */
package unnamed

import android.os.Bundle
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * @param callback 播放器事件回调  callback(事件类型的值,事件参数的数据对象)
 */
class  RewardPlayAgainListener(
    private val  callback: ((Int,Map<String, Any?>?) -> Unit)?
) : TTRewardVideoAd.RewardAdInteractionListener{
    /**
     * Copied from playAgainIndex on each show and used only in log messages.
     */
    private var shownCount = 0
    /**
     * Publicly writable; its value when the ad shows is what later logs report as the replay
     * number.
     */
    var playAgainIndex = 1


    companion object {
        private val TAG = "\u1d27"
    }

    override fun onAdShow() {
        callback?.invoke(1,null)
        logD(TAG, "onRewardedAdShow---play again")
        shownCount = playAgainIndex
        logD(TAG, "Callback --> 第 $shownCount 次再看 rewardPlayAgain show")
    }

    override fun onAdVideoBarClick() {
        callback?.invoke(2,null)
        logD(TAG, "onAdVideoBarClick---play again")
        logD(TAG, "Callback --> 第 $shownCount 次再看 rewardPlayAgain bar click" )
    }

    override fun onAdClose() {
        callback?.invoke(3,null)
    }

    override fun onVideoComplete() {
        callback?.invoke(4,null)
        logD(TAG, "onVideoComplete---play again")
        logD(TAG, "Callback --> 第 $shownCount 次再看 rewardPlayAgain complete" )
    }

    override fun onVideoError() {
        callback?.invoke(5,null)
        logD(TAG, "onVideoError---play again")
        logD(TAG, "Callback --> 第 $shownCount 次再看 rewardPlayAgain error" )
    }

    override fun onRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Int,
        rewardName: String?,
        errorCode: Int,
        errorMsg: String?
    ) {
        // Keys mirror the SDK parameter names; rewardName and errorMsg may be null in the map.
        callback?.invoke(6,mapOf(
            "rewardVerify" to rewardVerify,
            "rewardAmount" to rewardAmount,
            "rewardName" to rewardName,
            "errorCode" to errorCode,
            "errorMsg" to errorMsg
        ))
        logD(TAG, "onRewardVerify---play again")
    }

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
        // extraInfo is passed on as the Bundle itself, which may be null.
        callback?.invoke(7,mapOf(
            "isRewardValid" to isRewardValid,
            "rewardType" to rewardType,
            "extraInfo" to extraInfo
        ))
        logD(TAG, "onRewardArrived---play again")

    }

    override fun onSkippedVideo() {
        callback?.invoke(8,null)
        logD(TAG, "onSkippedVideo---play again")
        logD(TAG, "Callback --> 第 $shownCount 次再看 rewardPlayAgain has onSkippedVideo" )
    }
}
