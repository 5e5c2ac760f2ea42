/*
 * Loads and shows one rewarded video ad at a time through the mediation SDK, with instances made
 * only through the companion SingletonHolder. Construction starts a preload. showRewardVideo then
 * records the caller's scene and callback, and showRewardAd either plays the cached ad or opens a
 * loading dialog and waits for onRewardVideoCached to call it again. Three CountDownTimers guard
 * the load, the show and, for the "ks" network, the play, and each one resets flags and reloads or
 * closes the dialog when it runs out. Every payout goes through notifyRewardSuccess, which returns
 * early unless rewardVerifyPending is set; eCPM reports go out on show and on watch finish.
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
import unnamed.EcpmReporter
import unnamed.EventTracker
import unnamed.ActivityUtils
import unnamed.Logger
import unnamed.MmkvStore
import unnamed.PlayAgainController
import unnamed.RewardPlayAgainListener

/**
 * 广告视频加载 展示
 *
 * 快手视频单独处理
 */
class RewardXrhlSinglePresenter private constructor(activity: Activity) {
    /**
     * The companion hands the private constructor to SingletonHolder, so instances are created
     * only through it, and per-call state is reset in showRewardVideo rather than in the
     * constructor.
     */
    companion object : SingletonHolder<RewardXrhlSinglePresenter, Activity>(::RewardXrhlSinglePresenter) {

    }

    /**
     * Read through the KWeakReference delegate, so it can be null; showRewardVideo replaces it
     * with each caller's Activity, and isActivityAlive is checked before a dialog or a show uses
     * it.
     */
    private var activity: Activity? by KWeakReference(activity)

    /**
     * Set while a show request waits for a load; onRewardVideoCached shows the ad at once only
     * when this is true, and the loading timeout clears it unless forceShow is set.
     */
    private var waitingForLoad = false
        private var reporter: EcpmReporter? = null
    private var loadingDialog: LoadingDialog? = null
    private var isOldMode = false
    /**
     * Set by the load callbacks and cleared on show, on timeouts and on a dead activity;
     * showRewardAd also requires mediationManager.isReady before it trusts this flag.
     */
    private var loadSuccess = false
    private var showTimeoutTimer: CountDownTimer? = null
    /**
     * Guards the first-show eCPM report: onAdShow reports and sets it, and play-again state 1
     * clears it and reports on its own with the again suffix.
     */
    private var playAgain = false
    private var rewardVideoAd: TTRewardVideoAd? = null
    private var adNative: TTAdNative? = null
    private var loadingTimer: CountDownTimer? = null
    private var playTimeoutTimer: CountDownTimer? = null
    /**
     * When true, the loading timeout only shows a toast and keeps waitingForLoad, so the ad still
     * shows once cached; showRewardAd clears it after starting a show.
     */
    private var forceShow = false
    private var rewardCallback: RewardCallback? = null
    /**
     * Load-and-show rounds used by the current showRewardVideo call, which resets it to 0.
     */
    private var showRetryCount = 0
    /**
     * Consecutive load requests: loadAgain increments it before each request, and a successful
     * load or cache resets it to 0.
     */
    private var loadTryCount = 0

    private var rewardComplete = false // 激励是否生效
    /**
     * Set from the network's verified flag, or from isRewardValid in play-again state 7;
     * notifyRewardSuccess pays only while it is true and then clears it, and onAdShow clears it so
     * each new show must verify again.
     */
    private var rewardVerifyPending = false
    /**
     * A CallBackType value from showRewardVideo, mapped to moduleType by setModuleType.
     */
    private var callBackType = 0
    private val logTag = "RewardXrhlVideoSinglePresenter" // 打印日志

    private var moduleType = "" // 激励弹窗场景

    private var requestId = "" // 当前广告的requestId


    /**
     * Preloads an ad as soon as the singleton is built, so the first showRewardVideo can often
     * play at once; this leaves loadTryCount at 1.
     */
    init {
        loadAgain()
    }

    /**
     * Started after a non-ks show. onAdShow cancels it, so it fires only if the ad has not
     * appeared 20 seconds after showRewardVideoAd, and then it treats the cached ad as failed and
     * loads a fresh one. The null check keeps a second start from replacing a running timer.
     */
    private fun startShowTimeout() {
        if (showTimeoutTimer != null) return
        Logger.debug(logTag, "Video startShowTimeOut")
        showTimeoutTimer = object : CountDownTimer(20000, 1000) {

            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                cancelShowTimer()
                EventTracker.getInstance().track(App, "count_reward_video_time_out", if (isOldMode) "old" else "new")
                loadSuccess = false
                waitingForLoad = false
                shutDialog()
                loadAgain()
            }
        }.start()
    }

    /**
     * Pays out at most once per verified reward: it returns unless rewardVerifyPending is true,
     * clears that flag, sets rewardComplete so later close or arrival callbacks skip the payout,
     * and nulls rewardCallback so the same callback is not called twice.
     */
    private fun notifyRewardSuccess() {
        if (!rewardVerifyPending) {
            Logger.info(logTag, "setCallback isRewardVerify = false")
            return
        }
        rewardVerifyPending = false
        App.setShowing(false)
        rewardComplete = true
        Logger.info(logTag, "setCallback moduleType = $moduleType")
        EventTracker.getInstance().track(App, "count_reward_video_play_complete", if (isOldMode) "old" else "new")
        Logger.info(logTag, "rewardVideoAd Callback")
        rewardCallback?.success()
        rewardCallback = null
    }

    /**
     * Maps callBackType to the scene label that eCPM reports carry, and any other value leaves it
     * empty. For example, NEW_USER_GIFT gives 新人好礼.
     */
    private fun setModuleType() {
        moduleType = ""
        if (callBackType == CallBackType.SIGN_IN_WITHDRAW) {
            moduleType = "签到提现弹窗"
        } else if (callBackType == CallBackType.NEW_USER_GIFT) {
            moduleType = "新人好礼"
        }
        Log.d(logTag, "setModuleType  module_type = $moduleType callBackType = $callBackType")
    }

    /**
     * Creates the reporter on first use. The scene string is moduleType plus 再看一个 when isAgain is
     * true, so 新人好礼 becomes 新人好礼再看一个 and an empty moduleType becomes just 再看一个; null or false adds
     * nothing.
     */
    private fun reportEcpmEvent(ecpmInfo: MediationAdEcpmInfo, reportType: String?, isAgain: Boolean? = false) {
        if (reporter == null) reporter = EcpmReporter()
        reporter?.report(ecpmInfo, "激励视频", reportType, moduleType + if (isAgain == true) "再看一个" else "")
    }

    /**
     * Sends one load request with the configured code id and extras; results arrive only through
     * the listener below, which drives retries and, when a show is waiting, the show itself.
     */
    private fun loadRewardVideo() {
        //构造广告请求参数对象
        if (adNative == null) {
            try {
                // The native loader is created once and reused; if creating it throws, the request
                // is dropped with no callback, so nothing retries until the next loadAgain.
                adNative = AdSdkManager.getAdManager().createAdNative(activity)
            } catch (e: Exception) {
                return
            }
        }
        val adSlot = AdSlot.Builder()
            .setCodeId(AdConfig.getCodeId())
            .setAdLoadType(TTAdLoadType.LOAD)
            .setRewardName("金币") //奖励的名称
            .setRewardAmount(3)//奖励的数量
            .setUserID(App.getUserId())//用户id,必传参数
            .setOrientation(1)//必填参数，期望视频的播放方向：1为垂直，2为水平
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(false)
                    .setVolume(0f)
                    .setBidNotify(true)
                    .setUseSurfaceView(false)
                    .setExtraObject("pangle", "pangle media_extra")
                    .setExtraObject("gdt", "gdt custom data")
                    .setExtraObject("ks", "ks custom data")
                    .setExtraObject("gromoreExtra", AdConfig.getGromoreExtra())
                    .build()
            )
            .build()
        //加载广告
        EventTracker.getInstance().track(App, "count_reward_video_load", if (isOldMode) "old" else "new")
        adNative?.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                loadSuccess = false
                // loadAgain has already incremented the count, so the first request and two
                // retries run with counts 1, 2 and 3, and only the third error gives up, resets
                // the count and closes a waiting dialog.
                if (loadTryCount > 2) {
                    loadTryCount = 0
                    if (waitingForLoad) {
                        shutDialog()
                    }
                    EventTracker.getInstance().track(App, "count_reward_video_load_fail", "$code $message")
                } else {
                    //重试策略
                    loadAgain()
                }
                Log.e(logTag, "load RewardVideo ad error : $code, $message loadTryCount = $loadTryCount")
            }

            // loadSuccess is set here already, but a waiting show starts only from the cached
            // callback, and showRewardAd also checks isReady.
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                Log.e(logTag, "load RewardVideo ad success !")
                this@RewardXrhlSinglePresenter.rewardVideoAd = ad
                loadSuccess = true
                loadTryCount = 0
                ad.mediationManager?.let { manager ->
                    // 获得多阶+client竞价胜出的信息
                    val multiBiddingEcpm = manager.multiBiddingEcpm
                    if (multiBiddingEcpm != null && multiBiddingEcpm.isNotEmpty()) {
                        for (mediationAdEcpmInfo in manager.multiBiddingEcpm) {
                            if (null != mediationAdEcpmInfo) {
                                Logger.debug(
                                    logTag, "多阶+client相关信息 " +
                                            "AdNetworkPlatformId" + mediationAdEcpmInfo.slotId +
                                            "  ReqBiddingType:" + mediationAdEcpmInfo.reqBiddingType +
                                            "  ecpm:" + mediationAdEcpmInfo.ecpm +
                                            "  LevelTag:" + mediationAdEcpmInfo.levelTag +
                                            "  ErrorMsg:" + mediationAdEcpmInfo.errorMsg
                                )
                            }
                        }
                    }
                    Logger.info(logTag, "reward ad loadinfos: ${manager.adLoadInfo}")
                }
            }

            override fun onRewardVideoCached() {
                // Loading has finished, so the loading timeout is cancelled before it can clear
                // waitingForLoad or close the dialog.
                cancelLoadingTimer()
                loadTryCount = 0
                EventTracker.getInstance().track(App, "count_reward_video_load_success", if (isOldMode) "old" else "new")
                Log.d(logTag, "onRewardVideoCached....缓存成功")
                ClickUtils.resetClick()
                loadSuccess = true
                if (waitingForLoad) { // 说明当前loading激励视频 --> 加载成功时，还在等待这个激励视频的结果
                    waitingForLoad = false
                    showRewardAd()
                }
            }

            override fun onRewardVideoCached(ad: TTRewardVideoAd) { // 缓存视频回调，不需要关注

            }
        })
    }

    /**
     * Bounds the wait after showRewardAd has started a load. After 20 seconds it closes the dialog
     * and, unless forceShow is set, clears waitingForLoad so a late cached callback does not pop
     * the ad up unasked.
     */
    private fun startLoadingTimeout() {
        if (loadingTimer != null) return
        Logger.debug(logTag, "Video startLoadingTimeOut")
        loadingTimer = object : CountDownTimer(20000, 1000) {

            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                if (forceShow) {
                    ToastUtils.showToast("正在加载视频，请稍等")
                } else {
                    waitingForLoad = false
                }
                Logger.debug(logTag, "Video startLoadingTimeOut onFinish forceShow = $forceShow")
                forceShow = false
                cancelLoadingTimer()
                shutDialog()
            }
        }.start()
    }

    /**
     * Builds a new dialog when shutDialog has nulled the old one, so the dialog uses the activity
     * current at that moment; a dialog that is already showing is dismissed and shown again.
     */
    private fun showLoadingDialog() {
        Logger.debug(logTag, "initDialog show 0")
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        if (loadingDialog == null) {
            // The elvis return covers the activity being cleared between the alive check and this
            // line.
            loadingDialog = LoadingDialog(activity ?: return, "加载中,请稍候...", false, true)
        }
        loadingDialog?.run {
            if (isShowing) {
                dismiss()
            }
            show()
            Logger.debug(logTag, "initDialog show 1")
        }
    }

    private fun cancelShowTimer() {
        Logger.debug(logTag, "Video cancelShowTimer")
        showTimeoutTimer?.cancel()
        showTimeoutTimer = null
    }

    /**
     * Every load request goes through here, so the retry counter in onError sees each attempt.
     */
    private fun loadAgain() {
        loadTryCount++
        loadRewardVideo()
    }

    /**
     * Sends report type 1 for the ad held now, and does nothing if the ad, its manager or showEcpm
     * is null.
     */
    private fun reportShowEcpm() {
        rewardVideoAd?.run {
            mediationManager?.run {
                showEcpm?.run {
                    reportEcpmEvent(this, "1")
                }
            }
        }
    }

    /**
     * Started after a ks show, and onAdShow cancels it. If 30 seconds pass first, it reloads; when
     * no reward has been paid it reports the show and calls notifyRewardSuccess, which still pays
     * only if a verified reward had arrived.
     */
    private fun startPlayTimeout() {
        if (playTimeoutTimer != null) return
        Logger.debug(logTag, "Video startTimeOut")
        playTimeoutTimer = object : CountDownTimer(30000, 1000) {

            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                loadSuccess = false
                waitingForLoad = false
                loadAgain()
                if (!rewardComplete) {
                    reportShowEcpm()
                    notifyRewardSuccess()
                }
                shutDialog()
                cancelPlayTimer()
            }
        }.start()
    }

    private fun cancelPlayTimer() {
        Logger.debug(logTag, "Video cancelTimerOut")
        playTimeoutTimer?.cancel()
        playTimeoutTimer = null
    }

    // 上报视频观看完毕
    private fun reportVideoWatchFinish() {
        // Sends report type 3 with the winning network's showEcpm, and is called right after a
        // reward is paid.
        rewardVideoAd?.run {
            mediationManager?.run {
                showEcpm?.run {
                    Logger.info(logTag, "adReportVideoWatchFinish adReport click id = ${this.slotId}")
                    reportEcpmEvent(this, "3")
                }
            }
        }
    }

    /**
     * Handles every show attempt, including the automatic one from onRewardVideoCached. It marks
     * the app as showing a reward ad before it checks readiness, then either plays the cached ad
     * or falls back to loading while a dialog waits.
     */
    private fun showRewardAd() {
        if (!ActivityUtils.isActivityAlive(activity)) {
            Logger.info(logTag, "showRewardAd 设置缓存失效 loadSuccess = false")
            // Clearing loadSuccess makes the next attempt load again.
            loadSuccess = false
            return
        }
        AdStateHelper.reset()
        App.setShowing(true)
        App.setRewardShowing(true)
        isOldMode = AdConfig.isOldMode()
        moduleType = ""
        App.setAdType(0)
        setModuleType()
        Logger.info(logTag, "showRewardAd loadSuccess = $loadSuccess")
        if (loadSuccess && rewardVideoAd?.mediationManager?.isReady == true) { // 广告已经加载 || 广告加载成功后可能过期资源失效重新加载导致需要再加载一次
            Logger.debug(logTag, "showRewardAd 展示")
            rewardVideoAd?.run {
                //给广告设置交互回调
                setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {
                        rewardVerifyPending = false
                        cancelShowTimer()
                        cancelPlayTimer()
                        shutDialog()
                        EventTracker.getInstance().track(App, "count_reward_video_load_show", if (isOldMode) "old" else "new")
                        // The shown ad is spent, so the next show must load a new one.
                        loadSuccess = false
                        var showTimes = MmkvStore.getInt("KEY_SHOW_VIDEO_TIMES", 0) // 本机器看视频次数
                        showTimes += 1
                        MmkvStore.putInt("KEY_SHOW_VIDEO_TIMES", showTimes)
                        Logger.debug(logTag, "onRewardedAdShow showTimes = $showTimes")
                        mediationManager.showEcpm?.run {
                            Logger.debug(logTag, "onRewardedAdShow ad RequestId = ${this@RewardXrhlSinglePresenter.requestId} getReqBiddingType() = $reqBiddingType")
                            if (!playAgain) { // 再看一个时不需要在上报一次展示
                                playAgain = true
                                reportEcpmEvent(this, "1")
                            }
                        }
                        AdStateHelper.reset()
                        waitingForLoad = false
                    }

                    override fun onAdVideoBarClick() {

                    }

                    override fun onSkippedVideo() {

                    }

                    /**
                     * 奖励到达时回调
                     */
                    override fun onRewardArrived(verified: Boolean, rewardType: Int, bundle: Bundle?) {
                        // Stores whether this reward was verified; for ks the payout happens here,
                        // while other networks wait for onAdClose.
                        rewardVerifyPending = verified
                        Logger.debug(logTag, "onRewardVerify")
                        mediationManager?.showEcpm?.run {
                            if (sdkName == "ks" && !rewardComplete) {
                                notifyRewardSuccess()
                                reportVideoWatchFinish()
                            }
                        }
                    }

                    override fun onRewardVerify(verified: Boolean, amount: Int, name: String?, code: Int, message: String?) {

                    }

                    override fun onVideoComplete() {

                    }

                    override fun onAdClose() {
                        Logger.debug(logTag, "onRewardedAdClosed")
                        mediationManager?.showEcpm?.run {
                            // Non-ks networks pay on close, using the verified flag that
                            // onRewardArrived saved; rewardComplete stops a second payout.
                            if (sdkName != "ks" && !rewardComplete) {
                                notifyRewardSuccess()
                                reportVideoWatchFinish()
                            }
                        }
                    }

                    override fun onVideoError() {
                        // waitingForLoad is set before the reload, so onRewardVideoCached shows
                        // the replacement ad automatically; the dialog is closed and reopened
                        // fresh.
                        waitingForLoad = true
                        loadAgain()
                        shutDialog()
                        showLoadingDialog()
                        Logger.debug(logTag, "onRewardedAdShowFail message = ")
                    }
                })
                // 再看一个的广告回调
                val playAgainInteraction = RewardPlayAgainListener(playAgainListener)
                // The same RewardPlayAgainListener, wrapping playAgainListener, is given both to
                // the ad and to the PlayAgainController.
                setRewardPlayAgainInteractionListener(playAgainInteraction)
                val playAgainController = PlayAgainController()
                playAgainController.setListener(playAgainInteraction)
                setRewardPlayAgainController(playAgainController)
                // The timeouts start only after this call: the ks network gets the 30 second play
                // timeout and the others get the 20 second show timeout.
                showRewardVideoAd(activity)
                rewardVideoAd?.run {
                    mediationManager?.run {
                        showEcpm?.run {
                            if (this.sdkName == "ks") {
                                startPlayTimeout()
                            } else {
                                startShowTimeout()
                            }
                            forceShow = false
                            Logger.debug(logTag, "showRewardAd adNetworkPlatformId: ${this.sdkName}   adNetworkRitId：${this.slotId}   ecpm: ${this.ecpm}")
                        }
                    }
                }
            }
        } else { // 广告未加载 || 广告加载成功后可能过期资源失效，loadSuccess更新为false
            showLoadingDialog()
            Logger.debug(logTag, "showRewardAd Loading 加载并展示 forceShow = $forceShow")
            // Drops the stale ad, so callbacks and reports refer only to the ad loaded next.
            rewardVideoAd = null
            // Allows four load-and-show attempts, while the count is 0 to 3. Later calls only close
            // the dialog again and log.
            if (showRetryCount > 3) {
                Logger.info(logTag, "---广告加载失败重试次数大于3次---")
                shutDialog()
            } else {
                // waitingForLoad is set before loadAgain, so the cached callback finds it set and
                // shows the ad.
                showRetryCount++
                startLoadingTimeout()
                waitingForLoad = true
                loadAgain()
            }
        }
    }

    private fun cancelLoadingTimer() {
        Logger.debug(logTag, "Video cancelLoadingTimer")
        loadingTimer?.cancel()
        loadingTimer = null
    }

    /**
     * Nulls the dialog after dismissing it, so showLoadingDialog builds a new one next time.
     */
    private fun shutDialog() {
        loadingDialog?.dismissLoading()
        loadingDialog = null
        Logger.debug(logTag, "shutDialog onDismiss")
    }

    /**
     * Receives play-again events. State 1 counts and reports the extra show with the again suffix;
     * state 7 reads isRewardValid and, for ks only, pays out the same way onRewardArrived does.
     */
    private val playAgainListener: (Int, Map<String, Any?>?) -> Unit = { state, adMap ->
        // 激励视频再看一个位置，需要主动设置
        if (state == 1) {
            rewardVerifyPending = false
            // 用户点击重播
            EventTracker.getInstance().track(App, "count_reward_video_load_show", if (isOldMode) "old" else "new")
            var showTimes = MmkvStore.getInt("KEY_SHOW_VIDEO_TIMES", 0) // 本机器看视频次数
            showTimes += 1
            MmkvStore.putInt("KEY_SHOW_VIDEO_TIMES", showTimes)
            Logger.debug(logTag, "onRewardedAdShow---play again showTimes = $showTimes  ${rewardVideoAd?.mediationManager?.showEcpm == null}")
            playAgain = false
            AdStateHelper.reset()
            rewardVideoAd?.run {
                mediationManager?.run {
                    showEcpm?.run {
                        reportEcpmEvent(this, "1", true)
                    }
                }
            }
        } else if (state == 7) {
            // Any value other than Boolean true, including a null map, leaves the reward
            // unverified.
            rewardVerifyPending = adMap?.get("isRewardValid") == true
            rewardVideoAd?.run {
                mediationManager?.run {
                    showEcpm?.run {
                        if (sdkName == "ks" && !rewardComplete) {
                            notifyRewardSuccess()
                            reportVideoWatchFinish()
                        }
                    }
                }
            }
        }
    }

    /**
     * 展示激励视频: [callBack] hears success once, when this call's reward arrives.
     */
    fun showRewardVideo(activity: Activity, callBackType: Int, callBack: RewardCallback) {
        // Resets the per-call flags so that an earlier call's reward, play-again and retry state
        // cannot affect this one; showRetryCount back at 0 restores the full set of load attempts.
        this.activity = activity
        this.callBackType = callBackType
        rewardCallback = callBack
        rewardVerifyPending = false
        rewardComplete = false
        playAgain = false
        showRetryCount = 0
        showRewardAd()
    }

    /**
     * Only success is reported to callers, from notifyRewardSuccess.
     */
    interface RewardCallback {
        fun success()
    }
}
