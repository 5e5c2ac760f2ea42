/*
 * Shows full-screen, reward-video and native feed ads from an Activity by handing calls to
 * presenter objects and turning their listener events into plain callbacks that receive only the
 * ad position. The presenters in use sit in KWeakReference-delegated properties and are created
 * from the Activity only when the property reads null, so later calls reuse them. Entry points
 * taking a nullable Activity return silently on null. showNativeFeedAd also hides its layout and
 * stops when App.isAdFree() is true, and showQPOnlyCloseOrFail is a thin wrapper over
 * showFullScreenAd.
 */
package com.garrilix.ad.msdk.helper

import android.app.Activity
import android.widget.FrameLayout

import com.garrilix.ad.msdk.bean.NativeFeedBean
import com.garrilix.ad.msdk.presenter.FeedAdNativeSinglePresenter
import com.garrilix.ad.msdk.presenter.FeedAdSmallPresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.RewardSingleNewPresenter
import com.garrilix.ad.msdk.presenter.RewardSinglePresenter
import com.garrilix.ad.msdk.presenter.RewardVideoSinglePresenter
import com.garrilix.common.app.App
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.reference.KWeakReference

import me.hgj.jetpackmvvm.ext.view.gone

import unnamed.FullScreenAdListener
import unnamed.NativeAdListener
import unnamed.RewardVideoListener

object ADHelper {
    private val rewardVideoSinglePresenterRef = KWeakReference<RewardVideoSinglePresenter>()
    private val rewardSingleNewPresenterRef = KWeakReference<RewardSingleNewPresenter>()
    private val interactionAdPresenterRef = KWeakReference<InterFullSinglePresenter>()
    private val fullScreenPresenterRef = KWeakReference<FullScreenPresenter>()
    private val feedAdSmallPresenterRef = KWeakReference<FeedAdSmallPresenter>()
    private val feedAdNativeSinglePresenterRef = KWeakReference<FeedAdNativeSinglePresenter>()

    /**
     * Call sites null-check these properties before use and build a new presenter through
     * newInstance when one reads null.
     */
    private var mRewardVideoSinglePresenter: RewardVideoSinglePresenter? by rewardVideoSinglePresenterRef
    private var mRewardSingleNewPresenter: RewardSingleNewPresenter? by rewardSingleNewPresenterRef
    private var mInteractionAdPresenter: InterFullSinglePresenter? by interactionAdPresenterRef
    private var mFullScreenPresenter: FullScreenPresenter? by fullScreenPresenterRef
    private var mFeedAdSmallPresenter: FeedAdSmallPresenter? by feedAdSmallPresenterRef
    private var mFeedAdNativeSinglePresenter: FeedAdNativeSinglePresenter? by feedAdNativeSinglePresenterRef

    /**
     * 展示全屏视频
     * @param activity Activity?
     * @param position Int
     * @param onShow Function1<Int, Unit>?
     * @param onClose Function1<Int, Unit>?
     * @param onFail Function1<Int, Unit>?
     */
    @JvmStatic
    fun showFullScreenAd(
        activity: Activity?,
        position: Int,
        onShow: ((Int) -> Unit)? = null,
        onClose: ((Int) -> Unit)? = null,
        onFail: ((Int) -> Unit)? = null
    ) {
        if (activity == null) {
            return
        }
        // Created only when missing; an existing presenter is reused for any later Activity and
        // position.
        if (mFullScreenPresenter == null) {
            mFullScreenPresenter = FullScreenPresenter.newInstance(activity)
        }
        // Each callback forwards position rather than anything from the ad, e.g.
        // showFullScreenAd(a, 3, onClose = f) ends with f(3) when the ad closes.
        mFullScreenPresenter?.showAd(
            position,
            object : FullScreenAdListener() {
                override fun onAdShow() {
                    onShow?.invoke(position)
                }

                override fun onAdFail() {
                    onFail?.invoke(position)
                }

                override fun onAdClose() {
                    onClose?.invoke(position)
                }
            },
            activity
        )
    }

    /**
     * 展示激励视频
     *
     * @param activity Activity?
     * @param param RewardVideoParam
     * @param onReward Function1<Int, Unit>?
     * @param onError Function1<Int, Unit>?
     */
    @JvmStatic
    fun showRewardVideo(
        activity: Activity?,
        param: RewardVideoParam,
        onReward: ((Int) -> Unit)? = null,
        onError: ((Int) -> Unit)? = null
    ) {
        if (activity == null) {
            return
        }
        if (mRewardVideoSinglePresenter == null) {
            mRewardVideoSinglePresenter = RewardVideoSinglePresenter.newInstance(activity)
        }
        // Position, task id and did are set on every call, before the listener and the show, so
        // this show carries this param's values.
        mRewardVideoSinglePresenter?.setParams(
            param.position,
            param.taskId,
            param.did
        )
        // A new listener is installed on each call so the callbacks belong to this call; the fail
        // message, gold bean and toast text are dropped and both callbacks get param.position.
        mRewardVideoSinglePresenter?.setRewardVideoListener(
            object : RewardVideoListener {
                override fun onRewardFail(message: String?) {
                    onError?.invoke(param.position)
                }

                override fun onRewardSuccess(goldBean: GoldBean?, rewardToastMessage: String?) {
                    onReward?.invoke(param.position)
                }
            })
        // Runs on every reward show, after the listener is set and before showRewardVideo.
        App.setAdState(0)
        mRewardVideoSinglePresenter?.showRewardVideo(
            param.type,
            activity
        )
    }

    /**
     * 展示激励视频: RewardSinglePresenter posts the reward as the event of [param]'s type.
     */
    @JvmStatic
    fun showRewardVideoAd(activity: Activity, param: RewardVideoParam) {
        // Unlike showRewardVideo, the activity is not null-checked, the presenter comes from
        // getInstance instead of the stored references, no callbacks are offered, and
        // App.getUserId() is passed where the other path passes param.did.
        RewardSinglePresenter.getInstance(activity).apply {
            setTaskInfo(param.position, param.taskId, App.getUserId())
            showRewardVideo(param.type, activity)
        }
    }

    /**
     * 展示信息流广告
     * @param activity Activity?
     * @param layout FrameLayout?
     * @param nativeFeedBean NativeFeedBean
     * @param listener NativeAdListener?
     */
    fun showNativeFeedAd(
        activity: Activity?,
        layout: FrameLayout?,
        nativeFeedBean: NativeFeedBean,
        listener: NativeAdListener? = null
    ) {
        if (activity == null) {
            return
        }
        // Ad-free users get the container hidden, and no presenter is created or touched.
        if (App.isAdFree()) {
            layout?.gone()
            return
        }
        if (mFeedAdNativeSinglePresenter == null) {
            mFeedAdNativeSinglePresenter = FeedAdNativeSinglePresenter.newInstance(activity)
        }
        // With a null listener, this call leaves the presenter's listener as it was.
        if (listener != null) {
            mFeedAdNativeSinglePresenter?.setAdListener(listener)
        }
        mFeedAdNativeSinglePresenter?.setFeedParams(
            nativeFeedBean.isDialog,
            nativeFeedBean.module_type,
            nativeFeedBean.did,
            nativeFeedBean.isRemoveView ?: true,
        )
        mFeedAdNativeSinglePresenter?.showFeedAd(
            activity,
            layout
        )
    }

    /**
     * 展示广告时关闭或失败都会走的回调
     * @param activity Activity?
     * @param position Int
     * @param closeOrFailCallback Function1<Int, Unit>?
     */
    @JvmStatic
    fun showQPOnlyCloseOrFail(
        activity: Activity?,
        position: Int,
        closeOrFailCallback: ((Int) -> Unit)?
    ) {
        // One callback handles both close and fail, and onShow stays null, so the caller is told
        // only when the ad ends or fails; e.g. position 5 gives closeOrFailCallback(5) either way.
        showFullScreenAd(activity, position, onClose = {
            closeOrFailCallback?.invoke(position)
        }, onFail = {
            closeOrFailCallback?.invoke(position)
        })
    }
}
