/*
 * Forwards reward-ad callbacks to the rest of the app. Errors go to the supplied RewardCompat's
 * reportError together with the adId, posId and type read inside compat.run. Rewards are posted as
 * an AdRewardEvent on the default EventBus.
 */
package unnamed

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.event.AdRewardEvent
import org.greenrobot.eventbus.EventBus

open class RewardAdCallbackAdapter(private var compat: RewardCompat) : BestInterFullRewardAdPresenter.Callback {
    override fun onAdError(code: Int, message: String?) {
        super.onAdError(code, message)
        compat.run { reportError(adId, posId, type, message) }
    }

    override fun onAdReward(code: Int) {
        super.onAdReward(code)
        EventBus.getDefault().post(AdRewardEvent(code))
    }
}
