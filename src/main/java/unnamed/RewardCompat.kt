/*
 * Collects a reward ad request's type, position, task and did, and build copies them into a fresh
 * RewardVideoParam. reportError sends a tracking event when an ad fails.
 */
package unnamed

import android.app.Activity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.RewardVideoParam

/**
 * A reward ad request of one callback [type]: its position and task, built into the presenter's
 * [RewardVideoParam]; a failed ad is reported with them.
 */
class RewardCompat(private val activity: Activity, val type: Int) {
    /**
     * Read again on each access, so it follows AdSwitchConfig after a refresh.
     */
    val adId: String get() = AdConfig.getRewardCodeId()
    var posId = 0
        private set
    private var taskId = ""
    private var did = ""

    /**
     * Null task or did ids become empty, so build never passes null.
     */
    fun setParams(position: Int, taskId: String?, did: String?) {
        posId = position
        this.taskId = taskId ?: ""
        this.did = did ?: ""
    }

    /** The request answers through RewardAdCallbackAdapter; its callers keep no callback of their own. */
    fun setCallback(callback: BestInterFullRewardAdPresenter.Callback?) {}

    fun build() = RewardVideoParam().also {
        it.type = type
        it.position = posId
        it.taskId = taskId
        it.did = did
    }

    fun reportError(adId: String, posId: Int, type: Int, message: String?) {
        // The event text joins the four values with spaces; for example, position 3, type 1 and
        // message timeout end in "3 1 timeout" after the id.
        EventTracker.getInstance().track(activity, "count_reward_video_error", "$adId $posId $type $message")
    }
}
