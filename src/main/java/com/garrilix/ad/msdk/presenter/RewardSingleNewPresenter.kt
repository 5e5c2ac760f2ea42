/*
 * Loads, shows and tracks rewarded video ads through the mediation SDK, then calls a
 * caller-supplied callback once the reward is granted. A load is requested as soon as the instance
 * is created, and each successful show may queue the next load, so a cached ad is usually waiting
 * when showRewardVideo is called. If no ready ad exists, showRewardAd shows a loading dialog, sets
 * the loading flag and loads again; onRewardVideoCached then calls showRewardAd a second time.
 * Three countdown timers guard loading, showing and ks playback. All of them share the flags
 * loading, loadSuccess, rewardVerify and rewardComplete.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.garrilix.common.app.App
import com.garrilix.common.dialog.LoadingDialog
import com.garrilix.common.event.CallBackType
import com.garrilix.common.reference.KWeakReference
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.SingletonHolder
import com.garrilix.common.utils.ToastUtils
import unnamed.AdConfig
import unnamed.AdSdkManager
import unnamed.AdStateHelper
import unnamed.AdSwitchConfig
import unnamed.ActivityUtils
import unnamed.EcpmReporter
import unnamed.EventTracker
import unnamed.Logger
import unnamed.MmkvStore
import unnamed.PlayAgainController
import unnamed.RewardPlayAgainListener

class RewardSingleNewPresenter private constructor(activity: Activity) {
    /**
     * The constructor is private, so instances come only through this companion built on
     * SingletonHolder.
     */
    companion object : SingletonHolder<RewardSingleNewPresenter, Activity>(::RewardSingleNewPresenter)

    /**
     * Delegated to KWeakReference, so reads can return null; every use goes through
     * ActivityUtils.isAlive, a null-safe call or an elvis return.
     */
    private var activity: Activity? by KWeakReference(activity)
    private val tag = "RewardSingleNewPresenter"
    private var loadSuccess = false //load是否成功
    /**
     * Set by showRewardVideo and mapped to a report label in setModuleType.
     */
    private var callBackType = 0 //跳转从哪个回调
    private var loadingDialog: LoadingDialog? = null
    private var ecpmReporter: EcpmReporter? = null


    /**
     * While true, the next onRewardVideoCached calls showRewardAd; the loading-timeout timer
     * clears it unless forceShow is set.
     */
    private var loading = false //标记正在loading中
    /**
     * Gate for completeReward: the reward is delivered only while this is true, and completeReward
     * clears it again.
     */
    private var rewardVerify = false //激励验证回调
    private var retryCount = 0   //loading时的重试次数
    /**
     * Reset per showRewardVideo call; stops the close, reward-arrived and timeout paths from
     * delivering or reporting completion twice.
     */
    private var rewardComplete = false  //激励回调已成功
    private var oldUser = false // 判断新老用户

    private var cachedAd: TTRewardVideoAd? = null  //当前加载完成的广告
    private var adNative: TTAdNative? = null

    private var startTimeOutTimer: CountDownTimer? = null //开始加载视频超时定时器

    private var showTimeOutTimer: CountDownTimer? = null

    private var loadingTimeOutTimer: CountDownTimer? = null // 等待加载超时定时器
    private var forceShow = false // 标记是否强制切换到当前激励广告，未加载完成也需要展示
    /**
     * Starts at 1 after the first load because retryLoad increments before loading;
     * onRewardVideoAdLoad and onRewardVideoCached reset it to 0.
     */
    private var loadTryCount = 0 //激励加载重试次数

    /**
     * The ad currently on screen, kept apart from cachedAd so that a preload started in onAdShow
     * can replace cachedAd without changing which ad's ecpm is reported.
     */
    private var showingAd: TTRewardVideoAd? = null
    /**
     * Set true after the first onAdShow ecpm report, so repeated onAdShow calls report only once;
     * a play-again show (type 1) sets it false again.
     */
    private var playAgain = false //标记是否上报过再看一个数据  只上报一次
    private var callback: RewardCallback? = null
    private var moduleType = "" //上报激励来源
    private var requestId = ""

    init {
        // Calls retryLoad rather than loadRewardAd, so the failure budget in onError already
        // counts this first attempt.
        retryLoad() //初始化时预加载激励视频
    }

    interface RewardCallback {
        fun success()
    }

    /**
     * Event sink passed to RewardPlayAgainListener for the second ad that follows a first one.
     * Type 1 is a new play-again show: it counts it, clears the reward gate and reports the ecpm
     * with the play-again label. Type 7 carries the reward result in the isRewardValid map entry.
     * Every other type is ignored.
     */
    private val playAgainListener: Function2<Int, Map<String, Any?>?, Unit> = { type, map ->
        when (type) {
            1 -> { // 再看一个展示
                rewardVerify = false
                EventTracker.getInstance().onEvent(App.instance, "count_reward_video_load_show", if (oldUser) "old" else "new")
                var showTimes = MmkvStore.getInt("KEY_SHOW_VIDEO_TIMES", 0)
                MmkvStore.putInt("KEY_SHOW_VIDEO_TIMES", ++showTimes)
                Logger.i(tag, "onRewardedAdShow---play again showTimes = $showTimes  ${showingAd?.mediationManager?.showEcpm == null}")
                playAgain = false
                AdStateHelper.reset()
                showingAd?.mediationManager?.showEcpm?.let { reportEcpm(it, "1", true) }
            }

            7 -> {//再看一个奖励回调
                rewardVerify = map?.get("isRewardValid") == true
                // Only ks ads complete the reward at the reward event; other networks complete it
                // in onAdClose.
                if (showingAd?.mediationManager?.showEcpm?.sdkName == "ks") {
                    if (!rewardComplete) {
                        completeReward()
                        reportVideoWatchFinish()
                    }
                }
            }

            else -> {
            }
        }
    }

    private fun loadRewardAd() {
        // adNative is created lazily; if creation throws, nothing is requested and the field stays
        // null, so the next call tries again.
        adNative ?: run {
            try {
                adNative = AdSdkManager.getAdManager().createAdNative(activity)
            } catch (e: Exception) {
                return
            }
        }

        //创建激励视频广告请求参数AdSlot
        val adSlot = AdSlot.Builder() //设置广告位Id
            .setCodeId(AdConfig.getRewardCodeId()) //广告加载类型
            .setAdLoadType(TTAdLoadType.LOAD)
            //激励视频名称  相同激励的可以配置一样  只统计广告名下的收益填充 这个参数只用作S2S回传 有效自定义参数
            .setRewardName("金币")
            //奖励的数量 相同的可以配置一样，只统计广告名下的收益填充 有效自定义参数
            .setRewardAmount(3)
            //激励视频服务器验证 用户id 服务器验证时有效
            .setUserID(App.getUserId())
            .setOrientation(1) //设置竖屏

            //使用mediationAdSlot，必须集成适配器，
            // 如集成穿山甲平台的适配器，则参数与AdSlot中重叠，那么以mediationAdSlot中为主
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    //激励视频是否以静音状态启动，true表示静音，false表示有声，总开关，一旦设置为静音，所有的广告都无声
                    .setMuted(false)
                    .setVolume(0f)
                    //是否竞价的广告
                    .setBidNotify(true)
                    //是否用surfaceView渲染  建议false
                    .setUseSurfaceView(false)
                    .setExtraObject("pangle", "pangle media_extra")
                    .setExtraObject("gdt", "gdt custom data")
                    .setExtraObject("ks", "ks custom data")
                    .setExtraObject("gromoreExtra", AdConfig.getRewardCodeId())
                    .build()
            )
            .build()
        EventTracker.getInstance().onEvent(App.instance, "count_reward_video_load", if (oldUser) "old" else "new")
        adNative?.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String) {
                loadSuccess = false
                // Retry budget trace: the count is 1 after the first request. A failure there
                // retries (2), a second failure retries (3), and a third failure gives up and
                // resets to 0. That makes three requests in all before the failure event is sent.
                if (loadTryCount > 2) {
                    loadTryCount = 0
                    // Closes the dialog only if a caller is waiting on this load; background
                    // preload failures stay silent.
                    if (loading)
                        dismissDialog()
                    EventTracker.getInstance().onEvent(App.instance, "count_reward_video_load_fail", "$code $message")
                } else {
                    retryLoad()
                }
                Log.e(tag, "load RewardVideo ad error : $code, $message loadTryCount = $loadTryCount")
            }

            /**
             * 视频缓存完成回调
             *
             * @param ad 广告对象
             */
            override fun onRewardVideoCached(ad: TTRewardVideoAd) {
                //穿山甲的缓存回调
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                // An ad that has loaded but not finished caching is stored, but nothing shows it;
                // the show waits for the cache callback below.
                cachedAd = ad
                loadSuccess = true
                loadTryCount = 0
                Log.e(tag, "load RewardVideo ad success !")

                //获取广告信息
                cachedAd?.mediationManager?.let {
                    // The bidding details are only logged and have no effect on which ad is shown.
                    if (!it.multiBiddingEcpm.isNullOrEmpty()) {//获取多阶+client竞价时，所有广告的相关信息
                        it.multiBiddingEcpm.forEach { biddingEcpmInfo ->
                            biddingEcpmInfo?.let { info ->
                                Logger.i(
                                    tag, "多阶+client相关信息 AdNetworkPlatformId" + info.slotId + "  ReqBiddingType:" + info.reqBiddingType +
                                            "  ecpm:" + info.ecpm + "  LevelTag:" + info.levelTag + "  ErrorMsg:" +
                                            info.errorMsg
                                )
                            }
                        }
                    }
                    Logger.d(tag, "reward ad loadinfos: ${it.adLoadInfo}")
                }
            }

            /**
             * 视频缓存完成回调
             */
            override fun onRewardVideoCached() {
                // The ad arrived, so the 20s wait-for-load timer must not fire and close the
                // dialog afterwards.
                cancelLoadingTimer()
                loadTryCount = 0
                EventTracker.getInstance().onEvent(App.instance, "count_reward_video_load_success", if (oldUser) "old" else "new")
                Log.d(tag, "onRewardVideoCached....缓存成功")
                ClickUtils.reset()
                loadSuccess = true
                // Clearing loading before calling showRewardAd stops a later cache callback from
                // showing a second time.
                if (loading) {
                    loading = false
                    showRewardAd()
                }
            }
        })
    }

    /**
     * 激励视频完成回调
     */
    private fun completeReward() {
        // Every path calls this, but only a verified reward (or the forced path in
        // showRewardVideo) passes. An unverified close therefore leaves the callback in place.
        if (!rewardVerify) {
            Logger.d(tag, "setCallback isRewardVerify = false")
            return
        }
        rewardVerify = false
        App.instance.setAdLoading(false)
        rewardComplete = true
        Logger.d(tag, "setCallback moduleType = $moduleType")
        EventTracker.getInstance().onEvent(App.instance, "count_reward_video_play_complete", if (oldUser) "old" else "new")
        //本次激励结束
        Logger.d(tag, "rewardVideoAd Callback")
        // The callback is cleared right after it runs, so it fires at most once per
        // showRewardVideo call.
        callback?.success()
        callback = null
    }

    /**
     * 快手广告展示后的30s超时计时器
     */
    private fun startTimeOut() {
        // A running timer is never restarted; cancelTimeOut must null it before another can start.
        if (startTimeOutTimer != null) {
            return
        }
        Logger.i(tag, "Video startTimeOut")
        startTimeOutTimer = object : CountDownTimer(30000L, 1000) {
            override fun onTick(l: Long) {}

            // After 30s the state is reset and a new ad is loaded. completeReward still checks
            // rewardVerify, so the timeout grants the reward only if a verified reward event has
            // already arrived.
            override fun onFinish() {
                loadSuccess = false
                loading = false
                retryLoad()
                if (!rewardComplete) {
                    reportShowEcpm()
                    completeReward()
                }
                dismissDialog()
                cancelTimeOut()
            }
        }.start()
    }

    /**
     * 重新发起激励视频加载
     */
    private fun retryLoad() {
        // Every load goes through here, so each one, user-triggered or not, uses up the shared
        // retry budget in onError.
        loadTryCount++
        loadRewardAd()
    }

    private fun showRewardAd() {
        // If the activity is gone, the cached ad is marked unusable so that the next request loads
        // a new one instead of trusting it.
        if (!ActivityUtils.isAlive(activity)) {
            Logger.d(tag, "showRewardAd 设置缓存失效 loadSuccess = false")
            loadSuccess = false
            return
        }
        AdStateHelper.reset()
        App.instance.setAdLoading(true)
        App.instance.setAdShowing(true)
        oldUser = AdConfig.isOldUser()
        moduleType = ""
        App.instance.setRewardType(0)
        setModuleType()

        Logger.d(tag, "showRewardAd loadSuccess = $loadSuccess")
        showingAd = cachedAd
        // An ad is shown only if it is loaded, still held and the mediation manager reports it
        // ready; anything else takes the load-and-wait branch.
        if (loadSuccess && showingAd != null && showingAd!!.mediationManager != null && showingAd!!.mediationManager.isReady) {
            Logger.i(tag, "showRewardAd 展示")
            // Captured so that onAdShow reports the ecpm of this ad even after showingAd is
            // reassigned.
            val ad = showingAd
            showingAd?.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                override fun onAdShow() {
                    rewardVerify = false
                    cancelShowTimer()
                    cancelTimeOut()
                    dismissDialog()
                    EventTracker.getInstance().onEvent(App.instance, "count_reward_video_load_show", if (oldUser) "old" else "new")
                    // One ad serves one reward; marking it spent forces the next request to load
                    // or use a fresh ad.
                    loadSuccess = false  //已展示的广告本次激励不能再使用
                    //累加展示次数
                    var times = MmkvStore.getInt("KEY_SHOW_VIDEO_TIMES", 0)
                    times += 1
                    MmkvStore.putInt("KEY_SHOW_VIDEO_TIMES", times)
                    Logger.i(tag, "onRewardedAdShow showTimes = $times")
                    ad?.mediationManager?.showEcpm?.let {
                        Logger.i(tag, "onRewardedAdShow ad RequestId = ${requestId} getReqBiddingType() = ${it.reqBiddingType}")
                        if (!playAgain) {
                            playAgain = true
                            reportEcpm(it, "1")
                        }
                    }
                    AdStateHelper.reset()
                    loading = false
                    // When the SDK's own reward cache is off, the next ad is preloaded here so
                    // that it is ready for the next request.
                    if (!AdSwitchConfig.instance.isUseRewardSdkCache()) {
                        retryLoad()
                    }
                }

                override fun onAdVideoBarClick() {
                }

                override fun onAdClose() {
                    Logger.i(tag, "onRewardedAdClosed")
                    // With no showEcpm the close does nothing, so completion then rests on the 30s
                    // timeout or the reward-arrived path.
                    showingAd?.mediationManager?.showEcpm?.let {
                        if (it.sdkName != "ks") {
                            if (!rewardComplete) {
                                completeReward()
                                reportVideoWatchFinish()
                            }
                        }
                    }
                }

                override fun onVideoError() {
                    // With loading set, the reload started here shows itself as soon as it caches,
                    // behind a freshly opened loading dialog.
                    loading = true
                    retryLoad()
                    dismissDialog()
                    showLoadingDialog()
                    Logger.i(tag, "onRewardedAdShowFail message = ")
                }

                override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String, code: Int, message: String) {
                }

                override fun onRewardArrived(verified: Boolean, rewardAmount: Int, bundle: Bundle) {
                    // Stores the SDK's verification result; for non-ks networks it is used later,
                    // in onAdClose.
                    rewardVerify = verified
                    Logger.i(tag, "onRewardVerify")
                    if (showingAd?.mediationManager?.showEcpm?.sdkName == "ks") {
                        if (!rewardComplete) {
                            completeReward()
                            reportVideoWatchFinish()
                        }
                    }
                }

                override fun onSkippedVideo() {
                }

                override fun onVideoComplete() {
                }
            })

            //设置再看一个监听、控制器
            val rewardPlayAgainInteractionListener = RewardPlayAgainListener(playAgainListener)
            showingAd?.setRewardPlayAgainInteractionListener(rewardPlayAgainInteractionListener)
            val playAgainController = PlayAgainController()
            // 设置是否允许播放
            playAgainController.setPlayAgainListener(rewardPlayAgainInteractionListener)
            // The controller and the interaction listener share one RewardPlayAgainListener, so
            // play-again events reach playAgainListener.
            showingAd?.rewardPlayAgainController = playAgainController

            showingAd?.showRewardVideoAd(activity)
            showingAd?.mediationManager?.showEcpm?.let {
                // ks playback is covered by the 30s completion timeout. Other networks get a 20s
                // timer that onAdShow cancels if the show really starts.
                if (it.sdkName == "ks") {
                    startTimeOut()
                } else {
                    //展示开始计时器，用于展示时发起的的20s超时
                    startShowTimeOut()
                }
                // Only cleared when a showEcpm exists; otherwise forceShow carries over to the
                // next request.
                forceShow = false //一旦展示广告，就重置标识
                Logger.i(
                    tag, "showRewardAd adNetworkPlatformId: ${it.sdkName}   adNetworkRitId：${it.slotId}   ecpm: ${it.ecpm}"
                )
            }
        } else {
            showLoadingDialog()
            Logger.i(tag, "showRewardAd Loading 加载并展示 forceShow = $forceShow")
            showingAd = null
            //加载广告，加载成功前不会展示
            if (retryCount > 3) {
                Logger.d(tag, "---广告加载失败重试次数大于3次---")
                dismissDialog()
                return
            }
            retryCount += 1
            // The timeout is started before loading is set and the load begins, so a failure to
            // cache is always cut off after 20s.
            startLoadingTimeOut()
            loading = true
            retryLoad()
        }
    }

    //取消加载超时定时器
    private fun cancelTimeOut() {
        Logger.i(tag, "Video cancelTimerOut")
        startTimeOutTimer?.run { cancel() }
        startTimeOutTimer = null
    }

    //取消加载等待超时定时器，用于展示广告
    private fun cancelLoadingTimer() {
        Logger.i(tag, "Video cancelLoadingTimer")
        loadingTimeOutTimer?.run { cancel() }
        loadingTimeOutTimer = null
    }

    private fun showLoadingDialog() {
        Logger.i(tag, "initDialog show 0")
        if (!ActivityUtils.isAlive(activity)) return
        if (loadingDialog == null) {
            // Creation is skipped if the weak activity reference has already cleared.
            loadingDialog = LoadingDialog(activity ?: return, "加载中,请稍候...", false, true)
        }
        loadingDialog?.let {
            // A dialog that is already visible is dismissed first, so show() brings it up again
            // instead of stacking.
            if (it.isShowing()) {
                it.dismiss()
            }
            it.show()
            Logger.i(tag, "initDialog show 1")
        }
    }

    private fun dismissDialog() {
        loadingDialog?.run {
            closeDialog()
        }
        // The reference is dropped so that the next dialog is built against whichever activity is
        // current at the time.
        loadingDialog = null
        Logger.i(tag, "shutDialog onDismiss")
    }

    //开始显示视频超时计时器 20s强制关闭
    private fun startShowTimeOut() {
        if (showTimeOutTimer != null) {
            return
        }
        Logger.i(tag, "Video startShowTimeOut")
        showTimeOutTimer = object : CountDownTimer(20000L, 1000) {
            override fun onTick(l: Long) {}

            // The ad never reported onAdShow within 20s, so the request is abandoned without a
            // reward and a new ad is loaded for the next call.
            override fun onFinish() {
                cancelShowTimer()
                EventTracker.getInstance().onEvent(App.instance, "count_reward_video_time_out", if (oldUser) "old" else "new")
                loadSuccess = false
                loading = false
                dismissDialog()
                retryLoad()
            }
        }.start()
    }

    //取消展示视频超时计时器
    private fun cancelShowTimer() {
        Logger.i(tag, "Video cancelShowTimer")
        showTimeOutTimer?.run { cancel() }
        showTimeOutTimer = null
    }

    //上报展示广告的ecpm
    private fun reportShowEcpm() {
        // The show ecpm is read from showingAd, not cachedAd, which a later load may replace.
        showingAd?.run {
            if (mediationManager != null) {
                mediationManager?.showEcpm?.run {
                    reportEcpm(this, "1")
                }
            }
        }
    }

    /**
     * 激励视频观看完成上报
     */
    private fun reportVideoWatchFinish() {
        showingAd?.run {
            if (mediationManager != null) {
                mediationManager?.showEcpm?.run {
                    Logger.i(tag, "adReportVideoWatchFinish adReport click id = $slotId")
                    reportEcpm(this, "3")
                }
            }
        }
    }

    /**
     * 根据回调类型设置上报的moduleType
     */
    private fun setModuleType() {
        moduleType = ""
        if (callBackType == CallBackType.SIGN_WITHDRAW) {
            moduleType = "签到提现弹窗"
        } else if (callBackType == CallBackType.NEW_PEOPLE) {
            moduleType = "新人好礼"
        }
        Log.d(tag, "setModuleType  module_type = $moduleType callBackType = $callBackType")
    }

    /**
     * 开始等待加载超时20s 开始显示视频
     */
    private fun startLoadingTimeOut() {
        // Only one loading wait runs at a time; repeated calls from the retry branch keep the
        // first timer's deadline.
        if (loadingTimeOutTimer != null) {
            return
        }
        Logger.i(tag, "Video startLoadingTimeOut")
        loadingTimeOutTimer = object : CountDownTimer(20000L, 1000) {
            override fun onTick(l: Long) {}

            override fun onFinish() {
                // With forceShow, loading stays true, so an ad that caches late still appears.
                // Without it, loading is cleared so that a late cache does not show an ad the user
                // no longer waits for.
                if (forceShow) {
                    ToastUtils.showShort("正在加载视频，请稍等")
                } else {
                    loading = false
                }
                Logger.i(tag, "Video startLoadingTimeOut onFinish forceShow = $forceShow")
                forceShow = false //标识广告等待超时，重置为false
                cancelLoadingTimer()
                dismissDialog()
            }
        }.start()
    }

    /**
     * Report types used here are "1" for a show and "3" for a finished watch. The label is
     * moduleType plus a play-again suffix when again is true, for example 新人好礼 becomes 新人好礼再看一个;
     * null counts as false.
     */
    private fun reportEcpm(ecpm: MediationAdEcpmInfo, ecpmType: String, again: Boolean? = false) {
        if (ecpmReporter == null) {
            ecpmReporter = EcpmReporter()
        }
        ecpmReporter?.report(ecpm, "激励视频", ecpmType, "$moduleType${if (again != null && again) "再看一个" else ""}")
    }

    /**
     * 展示激励视频
     */
    fun showRewardVideo(activity: Activity, callBackType: Int, callBackListener: RewardCallback) {
        Logger.i(tag, "showRewardVideo callBackType = $callBackType")
        // Returns early only when ClickUtils.isFastClick() is false and the user is not logged in;
        // a logged-in user always continues.
        if (!ClickUtils.isFastClick() && !App.instance.isLogin()) {
            Logger.i(tag, "2 点击太快 showType = ")
            return
        }
        // Per-request state is reset here, before either path, so nothing from a previous request
        // leaks into this one.
        rewardVerify = false
        oldUser = AdConfig.isOldUser()
        this.activity = activity
        playAgain = false
        retryCount = 0
        rewardComplete = false
        this.callBackType = callBackType
        callback = callBackListener
        // Logged-in users, or a reward switch value of 1, skip the ad. rewardVerify is set so that
        // completeReward passes its gate and calls the callback at once.
        if (App.instance.isLogin() || AdSwitchConfig.instance.getRewardGoldAdSwitch() == 1) {
            rewardVerify = true
            completeReward()
        } else {
            showRewardAd()
        }
    }

    /**
     * 控制本次激励广告是否强制展示
     */
    fun withForceShow(forceShow: Boolean): RewardSingleNewPresenter {
        // Returns this for chaining, so it must be called before showRewardVideo; the flag is read
        // by the loading timeout and cleared when an ad shows or the wait times out.
        this.forceShow = forceShow
        return this
    }
}
